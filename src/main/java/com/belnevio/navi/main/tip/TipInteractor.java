/*
 * Loads the expected payment and saves the chosen tip through an expected payment repository.
 * createCompletable fetches the payment and, on success, stores its payment method and total in
 * fields. Until that Completable has completed, getPaymentType and getExpectedAmount return
 * UNDEFINED and 0. saveTipPercent passes straight through to the repository.
 */
package com.belnevio.navi.main.tip;

import kotlin.jvm.internal.Intrinsics;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.TipsPercent;
import com.belnevio.navi.main.tip.SelectTipContract.Interactor;

public final class TipInteractor implements Interactor {
    private PaymentMethod paymentMethod;
    private final ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentStorage;
    /**
     * Boxed so that "not loaded" (null) is kept apart from a loaded total; the getter still
     * reports 0 for both.
     */
    private Integer expectedAmount;

    @Override
    public PaymentMethod getPaymentType() {
        PaymentMethod paymentMethod = this.paymentMethod;
        // UNDEFINED before the load, or when the loaded payment method is null.
        return paymentMethod != null ? paymentMethod : PaymentMethod.UNDEFINED;
    }

    @Override
    public int getExpectedAmount() {
        Integer amount = this.expectedAmount;
        return amount != null ? amount.intValue() : 0;
    }

    @Override
    public io.reactivex.Completable saveTipPercent(int amount, TipsPercent tipsPercent) {
        Intrinsics.checkParameterIsNotNull(tipsPercent, "tipsPercent");
        return this.expectedPaymentStorage.updateTipsPercent(amount, tipsPercent);
    }

    @Override
    public void clear() {
        // Uses the shared disposal default from CompletableClearable.
        Interactor.InteractorDefaults.dispose(this);
    }

    @Override
    public io.reactivex.Completable createCompletable() {
        io.reactivex.Completable completable = this.expectedPaymentStorage.getExpectedPayment().doOnSuccess(new io.reactivex.functions.Consumer<ExpectedPayment>() {
            @Override
            public final void accept(ExpectedPayment expectedPayment) {
                TipInteractor.setPaymentMethod(TipInteractor.this, expectedPayment.getPaymentMethod());
                TipInteractor.setExpectedAmount(TipInteractor.this, Integer.valueOf(expectedPayment.getTotal()));
            }
        }).ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(completable, "expectedPaymentStorage.g\u2026        }.ignoreElement()");
        return completable;
    }

    public TipInteractor(ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentRepository) {
        Intrinsics.checkParameterIsNotNull(expectedPaymentRepository, "expectedPaymentStorage");
        this.expectedPaymentStorage = expectedPaymentRepository;
    }

    /**
     * Static setters let the anonymous consumer write the private fields.
     */
    public static final void setPaymentMethod(TipInteractor interactor, PaymentMethod paymentMethod) {
        interactor.paymentMethod = paymentMethod;
    }

    public static final void setExpectedAmount(TipInteractor interactor, Integer expectedAmount) {
        interactor.expectedAmount = expectedAmount;
    }
}
