package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * Not an InitializationException, so the device service's error handlers end the chain on it.
 */
public final class PaymentCancelledException extends NaviException {
    public PaymentCancelledException() {
        this(null, 1, null);
    }

    public PaymentCancelledException(String message) {
        super(message, null, 2, null);
        i.b(message, "message");
    }

    public PaymentCancelledException(String message, int mask, g marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
