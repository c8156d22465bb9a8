/*
 * Maps LogType to its ordinal for storage and back, for example ACTION to 1 and 1 back to ACTION.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

public final class LogTypeConverter {
    public final int toOrdinal(LogType logType) {
        Intrinsics.checkParameterIsNotNull(logType, "logType");
        return logType.ordinal();
    }

    public final LogType fromOrdinal(int i) {
        // Inverse of toOrdinal; values outside 0..3 throw ArrayIndexOutOfBoundsException.
        return LogType.values()[i];
    }
}
