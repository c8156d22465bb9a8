/*
 * Signals a busy device as an InitializationException, which every retry handler in
 * DefaultDeviceService treats as restartable.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceBusyException extends InitializationException {
    public DeviceBusyException() {
        this(null, 1, null);
    }

    public DeviceBusyException(String message) {
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    /**
     * Bit 1 of mask swaps in an empty message; the marker is never read.
     */
    public DeviceBusyException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" :
                message);
    }
}
