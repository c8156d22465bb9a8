package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * Not an InitializationException, so the device service's handlers stop instead of retrying it.
 */
public final class PaymentException extends NaviException {
    public PaymentException() {
        this(null, 1, null);
    }

    public PaymentException(String message) {
        super(message, null, 2, null);
        i.b(message, "message");
    }

    public PaymentException(String message, int mask, g marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
