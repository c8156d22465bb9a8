package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * Extends InitializationException, so the device service retries after it rather than ending with
 * the error.
 */
public final class DeviceNotReadyException extends InitializationException {
    public DeviceNotReadyException() {
        this(null, 1, null);
    }

    public DeviceNotReadyException(String message) {
        super(message, null, 2, null);
        i.b(message, "message");
    }

    public DeviceNotReadyException(String message, int mask, g marker) {
        this((mask & 1) != 0
                ? "" :
                message);
    }
}
