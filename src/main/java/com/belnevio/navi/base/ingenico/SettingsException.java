/*
 * A settings problem; it extends NaviException directly, so DefaultDeviceService's handlers stop
 * on it instead of restarting.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsException extends NaviException {
    public SettingsException() {
        this(null, 1, null);
    }

    public SettingsException(String message) {
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    /**
     * The marker is not read; only mask bit 1 matters.
     */
    public SettingsException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
