/*
 * RxJava flatMap step: given a PaymentsInfo, it returns the captured credit-payment Single mapped
 * through CreditPaymentsApplier. The credit source is subscribed only after a PaymentsInfo is
 * emitted upstream.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class CreditPaymentsMapper<T, R> implements Function {
    final Single creditPayments;

    CreditPaymentsMapper(Single single) {
        this.creditPayments = single;
    }

    public final Single<PaymentsInfo> attachPayments(PaymentsInfo paymentsInfo) {
        Intrinsics.checkParameterIsNotNull(paymentsInfo, "paymentsInfo");
        return this.creditPayments.map((Function) (new CreditPaymentsApplier(paymentsInfo)));
    }

    @Override
    public Object apply(Object o) {
        return attachPayments((PaymentsInfo) o);
    }
}
