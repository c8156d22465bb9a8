/*
 * An immutable pair of a validity flag and the reply message, read through isValid and getMessage;
 * the mask constructor only fills a default before delegating to the two-argument one.
 */
package com.belnevio.navi.base.message.validation;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Outcome of a request check: valid, or not valid with the message to send back.
 */
public final class ValidationResult {
    private final boolean valid;
    private final String message;

    public ValidationResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }

    // Kotlin default-arguments constructor: bit 2 of the mask gives an empty message.
    public ValidationResult(boolean valid, String message, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is tested, so valid is always taken as passed.
        this(valid, (mask & 2) != 0 ? "" : message);
    }

    public final boolean isValid() {
        return this.valid;
    }

    public final String getMessage() {
        return this.message;
    }
}
