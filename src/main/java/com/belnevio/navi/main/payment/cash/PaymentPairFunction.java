package com.belnevio.navi.main.payment.cash;

import a.a.d.b_2;
import b.f_2;

import com.belnevio.navi.base.storage.TripRef;

/**
 * Pairs the latest actual payment with the expected payment, actual first. The interactor reads
 * them in that order.
 */
final class PaymentPairFunction<T1, T2, R> implements b_2<TripRef, Integer, f_2<? extends TripRef, ? extends Integer>> {
    public static final PaymentPairFunction INSTANCE = new PaymentPairFunction();

    @Override
    public final f_2<TripRef, Integer> a(TripRef actualPayment, Integer expectedPayment) {
        return new f_2<>(actualPayment, expectedPayment);
    }

}
