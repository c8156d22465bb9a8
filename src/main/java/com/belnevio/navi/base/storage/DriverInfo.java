/*
 * Holds one driver_table row as six strings, including the tripId that links it to
 * current_trip_table. Values are set only in the constructor and read through getters, so an
 * instance does not change after it is built.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

public final class DriverInfo {

    private String tripId;
    private String ref;
    private String firstName;
    private String lastName;
    private String since;
    private String imagePath;

    public final String getTripId() {
        return this.tripId;
    }

    public final String getRef() {
        return this.ref;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getSince() {
        return since;
    }

    public final String getImagePath() {
        return imagePath;
    }


    /**
     * Every argument is checked for null. A row with any NULL column therefore makes
     * DriverQueryDaoImpl's mapping throw and its Single fail.
     */
    public DriverInfo( String tripId,  String ref,  String firstName,  String lastName,  String since,  String imagePath) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        Intrinsics.checkParameterIsNotNull(ref, "ref");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(since, "since");
        Intrinsics.checkParameterIsNotNull(imagePath, "imagePath");
        this.tripId = tripId;
        this.ref = ref;
        this.firstName = firstName;
        this.lastName = lastName;
        this.since = since;
        this.imagePath = imagePath;
    }


}
