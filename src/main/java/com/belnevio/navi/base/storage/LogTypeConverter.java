package com.belnevio.navi.base.storage;

import app.jvm.collections.Intrinsics;

public final class LogTypeConverter {
    public final int toOrdinal(LogType logType) {
        Intrinsics.b(logType, "logType");
        return logType.ordinal();
    }

    public final LogType fromOrdinal(int i) {
        // Inverse of toOrdinal; values outside 0..3 throw ArrayIndexOutOfBoundsException.
        return LogType.values()[i];
    }
}
