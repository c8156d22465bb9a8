/*
 * A network failure; it is not an InitializationException, so DefaultDeviceService's handlers log
 * it as fatal and hand back an error stream.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkException extends NaviException {
    public NetworkException() {
        this(null, 1, null);
    }

    public NetworkException(String message) {
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    /**
     * Only bit 1 of mask is read.
     */
    public NetworkException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
