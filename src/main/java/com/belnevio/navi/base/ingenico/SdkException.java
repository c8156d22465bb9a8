/*
 * An SDK failure, treated as fatal by DefaultDeviceService's handlers because it is not an
 * InitializationException.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SdkException extends NaviException {
    public SdkException() {
        this(null, 1, null);
    }

    public SdkException(String message) {
        // Mask 2 keeps the parent's cause null.
        super(message, null, 2, null);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    public SdkException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message);
    }
}
