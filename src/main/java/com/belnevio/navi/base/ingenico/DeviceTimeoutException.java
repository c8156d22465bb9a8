package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * Being an InitializationException subtype, this makes the device service restart initialization
 * instead of stopping.
 */
public final class DeviceTimeoutException extends InitializationException {
    public DeviceTimeoutException() {
        this(null, 1, null);
    }

    public DeviceTimeoutException(String message) {
        super(message, null, 2, null);
        i.b(message, "message");
    }

    public DeviceTimeoutException(String message, int mask, g marker) {
        this((mask & 1) != 0
                ? "" :
                message);
    }
}
