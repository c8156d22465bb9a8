package com.belnevio.navi.main.payment.cash.calculate_change;

import com.belnevio.navi.base.storage.TripRef;

/**
 * Stateless, so the single shared instance serves every subscription.
 */
final class AmountMapper implements io.reactivex.functions.Function<TripRef, Integer> {
    public static final AmountMapper INSTANCE = new AmountMapper();

    public final int toCashAmount(TripRef it) {
        return it.getValue();
    }

    @Override
    public Integer apply(TripRef it) {
        return toCashAmount(it);
    }
}
