/*
 * Converts TripStatus to its ordinal and back; fromInt(1) gives COMPLETED, and any int other than
 * 0 or 1 throws ArrayIndexOutOfBoundsException.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

public final class TripStatusConverter {
    public final int toInt(TripStatus tripStatus) {
        Intrinsics.checkParameterIsNotNull(tripStatus, "tripStatus");
        return tripStatus.ordinal();
    }

    public final TripStatus fromInt(int i) {
        return TripStatus.values()[i];
    }
}
