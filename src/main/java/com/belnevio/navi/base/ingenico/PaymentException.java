/*
 * A failed payment; because it extends NaviException directly, DefaultDeviceService's handlers
 * return it as an error rather than restart.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentException extends NaviException {
    public PaymentException() {
        this(null, 1, null);
    }

    public PaymentException(String message) {
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    /**
     * Bit 1 of mask substitutes an empty message.
     */
    public PaymentException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
