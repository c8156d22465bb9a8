package com.belnevio.navi.main.payment.cash.calculate_change;

import com.belnevio.navi.base.storage.TripRef;

/**
 * Stateless, so the single shared instance serves every subscription.
 */
final class AmountMapper implements a.a.d.e<TripRef, Integer> {
    public static final AmountMapper INSTANCE = new AmountMapper();

    public final int toCashAmount(TripRef it) {
        return it.getCashAmount();
    }

    @Override
    public Integer a(TripRef it) {
        return toCashAmount(it);
    }
}
