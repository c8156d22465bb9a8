/*
 * One current_trip_table row: a trip id and its date, either of which may be null. The
 * current-trip DAOs write and read it.
 */
package com.belnevio.navi.base.storage;

import java.util.Date;

public final class TripRecord {
    private String tripId;
    private Date date;




    public final String getTripId() {
        return tripId;
    }

    public final Date getDate() {
        return date;
    }

    public TripRecord( String tripId, Date date) {

        this.tripId = tripId;
        this.date = date;
    }

    // Default-argument constructor: bit 2 of the mask sets the date to now.
    public TripRecord(String tripId, Date date, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // With mask 2, a null date still yields a record stamped with the current time. With mask
        // 0, the given date is kept, even if null.
        this(tripId, (mask & 2) != 0 ? new Date() : date);
    }


}
