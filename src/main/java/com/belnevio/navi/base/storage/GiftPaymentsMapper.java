/*
 * RxJava flatMap step: given a PaymentsInfo, it returns the captured gift-payment Single mapped
 * through GiftPaymentsApplier. The gift source is therefore subscribed only once a PaymentsInfo is
 * emitted.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class GiftPaymentsMapper<T, R> implements Function {
    final Single giftPayments;

    GiftPaymentsMapper(Single single) {
        this.giftPayments = single;
    }

    public final Single<PaymentsInfo> attachPayments(PaymentsInfo paymentsInfo) {
        Intrinsics.checkParameterIsNotNull(paymentsInfo, "paymentsInfo");
        return this.giftPayments.map((Function) (new GiftPaymentsApplier(paymentsInfo)));
    }

    @Override
    public Object apply(Object o) {
        return attachPayments((PaymentsInfo) o);
    }
}
