/*
 * Immutable value holding one breakdown row, a title and an integer amount. It has value-based
 * equals, hashCode and toString.
 */
package com.belnevio.navi.main.payment.cash;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionDetail {
    private final String title;
    private final int value;

    public TransactionDetail() {
        // Mask 3 sets both default bits, giving an empty title and a value of 0.
        this(null, 0, 3, null);
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getValue() {
        return this.value;
    }

    public TransactionDetail(String title, int value) {
        this.title = title;
        this.value = value;
    }

    // Kotlin default-arguments constructor: bit 1 of the mask defaults the title, bit 2 the value
    public TransactionDetail(String title, int value, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? 0 : value);
    }

    @Override
    public boolean equals(Object that) {
        // The same reference is equal at once. Otherwise only another TransactionDetail with an
        // equal title and value matches.
        if (this != that) {
            if (that instanceof TransactionDetail) {
                TransactionDetail other = (TransactionDetail) that;

                // areEqual compares titles null-safely, so two null titles are equal.
                if (Intrinsics.areEqual(this.title, other.title) && this.value == other.value) {
                    return true;
                } else {
                    return false;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // A null title contributes 0, so a null title with value 5 hashes to 5. "A" with 5 gives
        // 65 * 31 + 5 = 2020.
        return (title != null ? title.hashCode() : 0) * 31 + this.value;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("TransactionDetail(title=");
        builder.append(this.title);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(")");

        return builder.toString();
    }
}
