package com.belnevio.navi.base.storage;

import app.jvm.collections.Intrinsics;

public final class LogTypeConverter {
    public final int toInt(LogType logType) {
        Intrinsics.b(logType, "logType");
        return logType.ordinal();
    }

    public final LogType fromInt(int i) {
        // Inverse of toInt; values outside 0..3 throw ArrayIndexOutOfBoundsException.
        return LogType.values()[i];
    }
}
