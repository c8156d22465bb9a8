/*
 * Computes the total of the current trip's payments. createCompletable fetches the payment list
 * from the injected service and sums it into the total field as a side effect. It then drops the
 * list, so callers only see completion. getTotalAmount reads the stored sum afterwards, and clear
 * delegates to the shared cancel default.
 */
package com.belnevio.navi.main.signature;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.storage.CreditPayment;
import com.belnevio.navi.base.storage.CurrentTripPaymentApi;

import java.util.List;

public final class SignatureInteractorImpl
    implements SignatureContract.SignatureInteractor {

    /**
     * Stays 0 until a fetch succeeds, and keeps the previous sum if a later fetch fails.
     */
    private int total;
    private final CurrentTripPaymentApi.CurrentTripPaymentService storage;

    public SignatureInteractorImpl(CurrentTripPaymentApi.CurrentTripPaymentService creditPaymentStorage) {
        Intrinsics.checkParameterIsNotNull(creditPaymentStorage, "creditPaymentStorage");
        storage = creditPaymentStorage;
    }

    @Override
    public io.reactivex.Completable createCompletable() {
        io.reactivex.Completable completable = storage.getCurrentTripPayments()
            .doOnSuccess(new io.reactivex.functions.Consumer<List<CreditPayment>>() {
                @Override
                public final void accept(List<CreditPayment> creditCard) {
                    Intrinsics.checkExpressionValueIsNotNull(creditCard, "creditCard");
                    int amount = 0;
                    // Example: amounts 300 and 450 give a total of 750; an empty list gives 0.
                    for (CreditPayment payment : creditCard) {
                        amount += payment.getAmount();
                    }
                    total = amount;
                }
            }).ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(completable, "creditPaymentStorage.get\u2026        }.ignoreElement()");
        return completable;
    }

    @Override
    public void clear() {
        SignatureContract.SignatureInteractor.InteractorDefaults.defaultCancel(this);
    }

    @Override
    public int getTotalAmount() {
        return total;
    }
}
