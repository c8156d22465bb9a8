/*
 * Stateless zip function, shared through a single instance, that packs the expected payment, the
 * gift list and the credit list emitted by three Singles into a Triple.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.functions.Function3;
import java.util.List;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

final class ExpectedPaymentsZipper<T1, T2, T3, R> implements Function3<ExpectedPayment, List<GiftPayment>, List<CreditPayment>, Triple<? extends ExpectedPayment, ? extends List<GiftPayment>, ? extends List<CreditPayment>>> {
    public static final ExpectedPaymentsZipper INSTANCE = new ExpectedPaymentsZipper();

    ExpectedPaymentsZipper() {
    }

    @Override
    public final Triple<ExpectedPayment, List<GiftPayment>, List<CreditPayment>> apply(ExpectedPayment expectedPayment, List<GiftPayment> giftPayments, List<CreditPayment> creditPayment) {
        Intrinsics.checkParameterIsNotNull(expectedPayment, "expectedPayment");
        Intrinsics.checkParameterIsNotNull(giftPayments, "giftPayments");
        Intrinsics.checkParameterIsNotNull(creditPayment, "creditPayment");
        // The order is relied on: PaymentAmountReducer reads the expected payment, gifts and
        // credits as first, second and third. A null argument throws before anything is packed.
        return new Triple<>(expectedPayment, giftPayments, creditPayment);
    }
}
