package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

public class NaviException extends Exception {
    public NaviException(String message, Throwable cause) {
        super(message, cause);
        i.b(message, "message");
    }

    /**
     * Bit 1 of mask sets the message to empty and bit 2 drops the cause. Marker is ignored.
     */
    public NaviException(String message, Throwable cause, int mask, g marker) {
        this((mask & 1) != 0
                ? "" : message, (mask & 2) != 0
                ? (Throwable) null : cause);
    }
}
