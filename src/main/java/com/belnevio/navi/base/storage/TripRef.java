package com.belnevio.navi.base.storage;

/**
 * Pairs a trip id with an int value, both set only by the constructor.
 */
public final class TripRef {
    private String tripId;
    private int value;

    public TripRef(String tripId, int value) {
        this.tripId = tripId;
        this.value = value;
    }

    public final String getTripId() {
        return tripId;
    }

    public final int getValue() {
        return value;
    }
}
