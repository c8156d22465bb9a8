package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * Extends NaviException directly, so the device service treats it as fatal, not retryable.
 */
public final class SdkException extends NaviException {
    public SdkException() {
        this(null, 1, null);
    }

    public SdkException(String message) {
        super(message, null, 2, null);
        i.b(message, "message");
    }

    public SdkException(String message, int mask, g marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
