/*
 * Payment option made of a label, an enabled flag and a detail string, used as the base for the
 * grouped and split variants. The shared factory builds an enabled option whose label is the given
 * string and whose detail is empty, going through the mask constructor. Only isEnabled is exposed.
 */
package com.belnevio.navi.base.trip.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class PaymentMethod {
    public static final Factory factory = new Factory(null);
    private final String detail;
    private final boolean enabled;
    private final String label;

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final PaymentMethod create(String timeStamp) {
            Intrinsics.checkParameterIsNotNull(timeStamp, "timeStamp");
            // Mask 4 turns the null detail into "", while bit 1 is clear, so label keeps the
            // timeStamp value.
            return new PaymentMethod(timeStamp, true, null, 4, null);
        }
    }

    /**
     * Label and detail are stored unchecked, so callers using this constructor directly can leave
     * either null.
     */
    public PaymentMethod(String label, boolean enabled, String detail) {
        this.label = label;
        this.enabled = enabled;
        this.detail = detail;
    }

    // Each bit set in mask replaces the matching string with "".
    public PaymentMethod(String label, boolean enabled, String detail, int mask, DefaultConstructorMarker marker) {
        // Masking runs in a static helper because Java allows nothing before this(...).
        this(withDefaults(label, detail, mask), enabled);
    }

    private PaymentMethod(String[] labelAndDetail, boolean enabled) {
        this(labelAndDetail[0], enabled, labelAndDetail[1]);
    }

    /**
     * Bit 1 clears label and bit 4 clears detail. enabled passes through unchanged whatever the
     * mask holds.
     */
    private static String[] withDefaults(String label, String detail, int mask) {
        if ((mask & 1) != 0) {
            label = "";
        }
        if ((mask & 4) != 0) {
            detail = "";
        }
        return new String[] {label, detail};
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
