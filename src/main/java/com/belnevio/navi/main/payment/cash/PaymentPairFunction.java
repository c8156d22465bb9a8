/*
 * Combines the two payment Singles in the interactor's zip, pairing the latest actual payment with
 * the expected total.
 */
package com.belnevio.navi.main.payment.cash;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;

import com.belnevio.navi.base.storage.ActualPayment;

final class PaymentPairFunction<T1, T2, R> implements BiFunction<ActualPayment, Integer, Pair<? extends ActualPayment, ? extends Integer>> {
    /**
     * Stateless shared instance that is passed directly to Single.zip.
     */
    public static final PaymentPairFunction INSTANCE = new PaymentPairFunction();

    @Override
    public final Pair<ActualPayment, Integer> apply(ActualPayment actualPayment, Integer expectedPayment) {
        return new Pair<>(actualPayment, expectedPayment);
    }

}
