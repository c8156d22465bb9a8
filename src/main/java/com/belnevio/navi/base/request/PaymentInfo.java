/*
 * Immutable triple of int amounts, fare, extras and total, compared and hashed by value. The
 * no-argument and mask constructors route their inputs through withDefaults, which zeroes each
 * field whose bit is set, before the three-int constructor stores them. Nothing here ties total to
 * fare plus extras or rejects negative amounts.
 */
package com.belnevio.navi.base.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentInfo {
    private final int extras;
    private final int total;
    private final int fare;

    public PaymentInfo() {
        // Mask 7 sets bits 1, 2 and 4, so all three amounts end up 0.
        this(0, 0, 0, 7, null);
    }

    public PaymentInfo(int fare, int extras, int total) {
        this.fare = fare;
        this.extras = extras;
        this.total = total;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentInfo)) {
            return false;
        }
        PaymentInfo that = (PaymentInfo) other;
        if (!(this.fare == that.fare)) {
            return false;
        }
        if (!(this.extras == that.extras)) {
            return false;
        }
        if (this.total == that.total) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so fare 10, extras 2, total 12 gives
        // (10*31+2)*31+12 = 9684.
        return ((Integer.valueOf(this.fare).hashCode() * 31) + Integer.valueOf(this.extras).hashCode()) * 31 + Integer.valueOf(this.total).hashCode();
    }

    public String toString() {
        return "PaymentInfo(fare=" + getFare() + ", extras=" + getExtras() + ", total=" + getTotal() + ")";
    }

    // Each bit set in mask replaces the matching value with 0.
    public PaymentInfo(int fare, int extras, int total, int mask, DefaultConstructorMarker marker) {
        // Java allows no statements before this(...), so the masked values are computed in a
        // static helper and handed over as an array.
        this(withDefaults(fare, extras, total, mask));
    }

    /**
     * Expects at least three elements, in the order fare, extras, total.
     */
    private PaymentInfo(int[] amounts) {
        this(amounts[0], amounts[1], amounts[2]);
    }

    /**
     * Bit 1 zeroes fare, bit 2 zeroes extras and bit 4 zeroes total. For example, mask 5 with (9,
     * 3, 12) returns {0, 3, 0}.
     */
    private static int[] withDefaults(int fare, int extras, int total, int mask) {
        if ((mask & 1) != 0) {
            fare = 0;
        }
        if ((mask & 2) != 0) {
            extras = 0;
        }
        if ((mask & 4) != 0) {
            total = 0;
        }
        return new int[] {fare, extras, total};
    }

    public final int getFare() {
        return this.fare;
    }

    public final int getExtras() {
        return this.extras;
    }

    public final int getTotal() {
        return this.total;
    }
}
