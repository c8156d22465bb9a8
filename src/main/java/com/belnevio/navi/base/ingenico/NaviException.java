/*
 * Root checked exception for the package: the message must be non-null, and the cause may be null.
 */
package com.belnevio.navi.base.ingenico;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class NaviException extends Exception {
    public NaviException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    /**
     * Bit 1 of mask gives an empty message, and bit 2 gives a null cause.
     */
    public NaviException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0
                ? "" : message, (mask & 2) != 0
                ? (Throwable) null : cause);
    }
}
