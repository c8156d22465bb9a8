/*
 * A PaymentMethod with an extra split flag fixed at construction.
 */
package com.belnevio.navi.base.trip.payment;

public final class SplitPaymentMethod extends PaymentMethod {
    private final boolean split;

    public SplitPaymentMethod(String label, boolean enabled, String detail, boolean split) {
        super(label, enabled, detail);
        this.split = split;
    }
}
