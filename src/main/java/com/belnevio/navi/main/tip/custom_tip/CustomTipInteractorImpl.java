/*
 * Reads the stored expected payment to remember its payment method and tip amount, and writes a
 * new custom tip amount back to the same repository. The remembered values are filled only when
 * the Completable from createCompletable completes, so getters called earlier see the defaults.
 */
package com.belnevio.navi.main.tip.custom_tip;

import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.TipsPercent;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

public final class CustomTipInteractorImpl implements CustomTipContract.CustomTipInteractor {
    private PaymentMethod paymentType;
    private int tipAmount;
    private final ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentStorage;

    public CustomTipInteractorImpl(ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentStorage) {
        this.expectedPaymentStorage = expectedPaymentStorage;
    }

    @Override
    public Completable createCompletable() {
        // doOnSuccess copies both fields before ignoreElement drops the value, so a subscriber's
        // completion handler can read them through the getters.
        Completable completable = this.expectedPaymentStorage.getExpectedPayment().doOnSuccess(new Consumer<ExpectedPayment>() {
            @Override
            public final void accept(ExpectedPayment it) {
                paymentType = it.getPaymentMethod();
                tipAmount = it.getTipsAmount();
            }
        }).ignoreElement();
        return completable;
    }

    @Override
    public Completable loadExpectedPayment(int amount) {
        // Saves the amount with the CUSTOM tips percent; it does not refresh the remembered
        // payment method or tip amount.
        return this.expectedPaymentStorage.updateTipsPercent(amount, TipsPercent.CUSTOM);
    }

    @Override
    public PaymentMethod getPaymentType() {
        PaymentMethod type = this.paymentType;
        // Before a successful load, UNDEFINED is returned instead of null.
        return type != null ? type : PaymentMethod.UNDEFINED;
    }

    @Override
    public void clear() {
        CustomTipContract.CustomTipInteractor.CustomTipInteractorDefaults.start(this);
    }

    @Override
    public int getTipAmount() {
        return this.tipAmount;
    }
}
