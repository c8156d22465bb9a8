/*
 * Immutable entry of a type tag, an int amount, a scheme and a last-four string. The three strings
 * must be non-null, while amount is stored without any range check.
 */
package com.belnevio.navi.base.trip.payment;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSummary {
    private final int amount;
    private final String lastFour;
    private final String scheme;
    private final String type;

    public PaymentSummary(String type, int amount, String scheme, String lastFour) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(scheme, "scheme");
        Intrinsics.checkParameterIsNotNull(lastFour, "lastFour");
        this.type = type;
        this.amount = amount;
        this.scheme = scheme;
        this.lastFour = lastFour;
    }
}
