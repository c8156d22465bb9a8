package com.belnevio.navi.base.storage;

import app.jvm.collections.Intrinsics;

/**
 * Neither field has a setter, so a Trip keeps its id and status after construction.
 */
public final class Trip {
    private String tripId;
    private TripStatus status;

    public final String getTripId() {
        return tripId;
    }

    public final TripStatus getStatus() {
        return status;
    }

    public Trip(String tripId, TripStatus status) {
        Intrinsics.b(tripId, "tripId");
        Intrinsics.b(status, "status");
        this.tripId = tripId;
        this.status = status;
    }
}
