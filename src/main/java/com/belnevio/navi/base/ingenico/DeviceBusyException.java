package com.belnevio.navi.base.ingenico;

import app.jvm.collections.g;
import app.jvm.collections.i;

/**
 * Extends InitializationException, so DefaultDeviceService's error handlers take the restart path
 * for it.
 */
public final class DeviceBusyException extends InitializationException {
    public DeviceBusyException() {
        this(null, 1, null);
    }

    public DeviceBusyException(String message) {
        super(message, null, 2, null);
        i.b(message, "message");
    }

    public DeviceBusyException(String message, int mask, g marker) {
        this((mask & 1) != 0
                ? "" :
                message);
    }
}
