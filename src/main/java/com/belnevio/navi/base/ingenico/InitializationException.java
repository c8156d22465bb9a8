package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * The device service retries any error of this type or its subclasses. All other errors stop.
 */
public class InitializationException extends NaviException {
    public InitializationException() {
        this(null, null, 3, null);
    }

    public InitializationException(String message, Throwable cause) {
        super(message, cause);
        i.b(message, "message");
    }

    public InitializationException(String message, Throwable cause, int mask, g marker) {
        this((mask & 1) != 0
                ? "" : message, (mask & 2) != 0
                ? (Throwable) null : cause);
    }
}
