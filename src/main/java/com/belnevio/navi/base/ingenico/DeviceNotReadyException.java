/*
 * A not-ready device; because it is an InitializationException, DefaultDeviceService's handlers
 * release the device manager and retry on it.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceNotReadyException extends InitializationException {
    public DeviceNotReadyException() {
        this(null, 1, null);
    }

    public DeviceNotReadyException(String message) {
        // Mask 2 fixes the cause to null in the parent constructor.
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public DeviceNotReadyException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" :
                message);
    }
}
