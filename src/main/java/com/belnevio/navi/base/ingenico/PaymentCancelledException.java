/*
 * A cancelled payment, kept out of the InitializationException branch so that
 * DefaultDeviceService's handlers stop instead of releasing the device and retrying.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentCancelledException extends NaviException {
    public PaymentCancelledException() {
        this(null, 1, null);
    }

    public PaymentCancelledException(String message) {
        super(message, null, 2, null);
        // This runs after super, which has already rejected a null message.
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public PaymentCancelledException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
