/*
 * A device timeout, handled as restartable by DefaultDeviceService because it extends
 * InitializationException.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceTimeoutException extends InitializationException {
    public DeviceTimeoutException() {
        // The no-argument form sets mask bit 1, so the message becomes empty and the cause null.
        this(null, 1, null);
    }

    public DeviceTimeoutException(String message) {
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public DeviceTimeoutException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" :
                message);
    }
}
