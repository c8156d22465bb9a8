/*
 * A logging failure; it extends NaviException directly, so DefaultDeviceService's handlers treat
 * it as fatal rather than restarting.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoggerException extends NaviException {
    public LoggerException() {
        this(null, 1, null);
    }

    public LoggerException(String message) {
        // Mask 2 keeps the cause null.
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public LoggerException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
