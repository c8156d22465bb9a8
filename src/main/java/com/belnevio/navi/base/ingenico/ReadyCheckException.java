package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * An InitializationException subtype, so the device service's handlers restart rather than stop on
 * it.
 */
public final class ReadyCheckException extends InitializationException {
    public ReadyCheckException() {
        this(null, 1, null);
    }

    public ReadyCheckException(String message) {
        super(message, null, 2, null);
        i.b(message, "message");
    }

    public ReadyCheckException(String message, int mask, g marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
