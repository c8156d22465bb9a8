/*
 * Static helpers that cannot be instantiated; checkNotNull returns its argument, so one expression
 * both checks and assigns.
 */
package com.alnolix.mpos.sdk.util;

/**
 * Argument checks for the SDK's public calls.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws NullPointerException with the given message when the reference is null.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
