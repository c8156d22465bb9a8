package com.belnevio.navi.base.storage;

import app.jvm.collections.Intrinsics;

public final class TripStatusConverter {
    public final int toInt(TripStatus tripStatus) {
        Intrinsics.b(tripStatus, "tripStatus");
        return tripStatus.ordinal();
    }

    public final TripStatus fromInt(int i) {
        // Only 0 and 1 are valid; any other value throws ArrayIndexOutOfBoundsException.
        return TripStatus.values()[i];
    }
}
