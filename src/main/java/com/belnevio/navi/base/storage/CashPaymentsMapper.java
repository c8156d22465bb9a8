/*
 * RxJava flatMap step: given a PaymentsInfo, it returns the captured cash-payment Single mapped
 * through CashPaymentsApplier. The cash source is therefore subscribed only once a PaymentsInfo
 * arrives, and its list is stored on that instance.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class CashPaymentsMapper<T, R> implements Function {
    final Single cashPayments;

    CashPaymentsMapper(Single single) {
        this.cashPayments = single;
    }

    public final Single<PaymentsInfo> attachPayments(PaymentsInfo paymentsInfo) {
        Intrinsics.checkParameterIsNotNull(paymentsInfo, "paymentsInfo");
        return this.cashPayments.map((Function) (new CashPaymentsApplier(paymentsInfo)));
    }

    @Override
    public Object apply(Object o) {
        return attachPayments((PaymentsInfo) o);
    }
}
