/*
 * RxJava map step that writes an emitted credit-payment list into the captured PaymentsInfo and
 * returns that same object, so successive steps share one instance.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class CreditPaymentsApplier<T, R> implements Function {
    final PaymentsInfo paymentsInfo;

    CreditPaymentsApplier(PaymentsInfo paymentsInfo) {
        this.paymentsInfo = paymentsInfo;
    }

    public final PaymentsInfo setPayments(List<CreditPayment> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        this.paymentsInfo.setCreditPayments(list);
        return this.paymentsInfo;
    }

    @Override
    public Object apply(Object o) {
        return setPayments((List) o);
    }
}
