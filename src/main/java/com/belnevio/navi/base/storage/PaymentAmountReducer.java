/*
 * Computes the amount still due on a trip from a Triple of expected payment, gift payments and
 * credit payments, and runs as a map step after a three-way zip. The result is plain int
 * arithmetic, so it goes negative when the payments exceed total plus tips.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class PaymentAmountReducer<T, R> implements Function<T, R> {
    public static final PaymentAmountReducer INSTANCE = new PaymentAmountReducer();

    PaymentAmountReducer() {
    }

    // Expected total plus tips, minus the sum of gift payments and the first credit payment.
    public final int calculateRemainingAmount(Triple<ExpectedPayment, ? extends List<GiftPayment>, ? extends List<CreditPayment>> pair) {
        Intrinsics.checkParameterIsNotNull(pair, "pair");
        ExpectedPayment expectedPayment = pair.getFirst();
        List giftPayments = pair.getSecond();
        List creditPayments = pair.getThird();
        int total = expectedPayment.getTotal();
        int tipsAmount = expectedPayment.getTipsAmount();
        int giftAmount;
        // An empty gift list counts as zero; otherwise the amounts are copied into a list and
        // summed left to right, starting from the first amount.
        if (!giftPayments.isEmpty()) {
            Collection amounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) giftPayments, 10));
            for (GiftPayment giftPayment : (Iterable<GiftPayment>) giftPayments) {
                amounts.add(giftPayment.getAmount());
            }
            Iterator iterator = amounts.iterator();
            if (!iterator.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object sum = iterator.next();
            while (iterator.hasNext()) {
                int amount = ((Number) iterator.next()).intValue();
                sum = ((Number) sum).intValue() + amount;
            }
            giftAmount = ((Number) sum).intValue();
        } else {
            giftAmount = 0;
        }
        int creditAmount = 0;
        if (!creditPayments.isEmpty()) {
            creditAmount = ((CreditPayment) creditPayments.get(0)).getAmount();
        }
        // Example: total 1000, tips 150, gifts 200 and 50, credits 300 and 100 gives 1000 + 150 -
        // 250 - 300 = 600; credits after the first are ignored.
        return total + tipsAmount - giftAmount - creditAmount;
    }

    @Override
    public Object apply(Object o) {
        return calculateRemainingAmount((Triple) o);
    }
}
