/*
 * A failed readiness check; because it is an InitializationException, DefaultDeviceService's
 * handlers release the device manager and restart on it.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReadyCheckException extends InitializationException {
    public ReadyCheckException() {
        // Mask 1 leads to an empty message and a null cause.
        this(null, 1, null);
    }

    public ReadyCheckException(String message) {
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public ReadyCheckException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
