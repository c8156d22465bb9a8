/*
 * A trip row pairing its id with a status; both are required and, with no setters, fixed after
 * construction.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

public final class Trip {
    private String tripId;
    private TripStatus status;

    public final String getTripId() {
        return tripId;
    }

    public final TripStatus getStatus() {
        return status;
    }

    /**
     * A null tripId or status throws here.
     */
    public Trip(String tripId, TripStatus status) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.tripId = tripId;
        this.status = status;
    }
}
