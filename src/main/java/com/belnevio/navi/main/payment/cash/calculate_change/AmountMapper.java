/*
 * Maps a stored ActualPayment to its integer value, so a Single of the latest payment becomes a
 * Single of the cash amount through one shared instance.
 */
package com.belnevio.navi.main.payment.cash.calculate_change;

import com.belnevio.navi.base.storage.ActualPayment;

final class AmountMapper implements io.reactivex.functions.Function<ActualPayment, Integer> {
    public static final AmountMapper INSTANCE = new AmountMapper();

    public final int toCashAmount(ActualPayment it) {
        return it.getValue();
    }

    @Override
    public Integer apply(ActualPayment it) {
        return toCashAmount(it);
    }
}
