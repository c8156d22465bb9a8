package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * Not an InitializationException, so the device service's handlers end the chain on it.
 */
public final class NetworkException extends NaviException {
    public NetworkException() {
        this(null, 1, null);
    }

    public NetworkException(String message) {
        super(message, null, 2, null);
        i.b(message, "message");
    }

    public NetworkException(String message, int mask, g marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
