/*
 * Base for failures that all three retry handlers in DefaultDeviceService treat as restartable by
 * releasing the SDK device manager. Its subclasses include DeviceBusyException,
 * DeviceNotReadyException, DeviceTimeoutException and ReadyCheckException.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class InitializationException extends NaviException {
    public InitializationException() {
        // Mask 3 sets both bits, giving an empty message and a null cause.
        this(null, null, 3, null);
    }

    public InitializationException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public InitializationException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message, (mask & 2) != 0
                ? (Throwable) null : cause);
    }
}
