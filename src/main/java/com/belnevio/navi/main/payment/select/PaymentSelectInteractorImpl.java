/*
 * Loads the data the selection screen needs and stores the chosen method. createCompletable zips
 * two storage queries: whether a current gift card is present, and whether gift payments exist. On
 * success it stores every PaymentMethod value plus both flags in fields, and the getters then
 * return those stored values. Until that load completes the list is null and both flags are false,
 * and clear drops the list again. selectPaymentMethod writes through the expected-payment writer,
 * independent of the loaded state.
 */
package com.belnevio.navi.main.payment.select;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.PaymentMethod;

import java.util.List;

public final class PaymentSelectInteractorImpl implements PaymentSelectContract.PaymentSelectInteractor {
    /**
     * Set from the gift card reader's presence query; it decides whether the presenter offers the
     * gift option.
     */
    private boolean giftCardAuthorized;
    /**
     * Set from the payment reader's gift-payment query; it decides whether credit and cash route
     * to their split flows.
     */
    private boolean haveApprovedGiftPayments;
    private final ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage;
    private final ExpectedPaymentContract.ExpectedPaymentWriter expectedPaymentStorage;
    private final GiftCardStorage.GiftCardReader giftCardStorage;
    /**
     * Null until a load completes, and null again after clear().
     */
    private List<PaymentMethod> paymentMethods;
    /**
     * These static setters let the zip callback, an inner class, write the private fields.
     */
    public static final void setPaymentMethods(PaymentSelectInteractorImpl interactor, List paymentMethods) {
        interactor.paymentMethods = paymentMethods;
    }

    public static final void setGiftCardAuthorized(PaymentSelectInteractorImpl interactor, boolean giftCardAuthorized) {
        interactor.giftCardAuthorized = giftCardAuthorized;
    }

    public static final void setHaveApprovedGiftPayments(PaymentSelectInteractorImpl interactor, boolean haveApprovedGiftPayments) {
        interactor.haveApprovedGiftPayments = haveApprovedGiftPayments;
    }

    public PaymentSelectInteractorImpl(ExpectedPaymentContract.ExpectedPaymentWriter expectedPaymentStorage, ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage, GiftCardStorage.GiftCardReader giftCardStorage) {
        Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
        Intrinsics.checkParameterIsNotNull(actualPaymentStorage, "actualPaymentStorage");
        Intrinsics.checkParameterIsNotNull(giftCardStorage, "giftCardStorage");
        this.expectedPaymentStorage = expectedPaymentStorage;
        this.actualPaymentStorage = actualPaymentStorage;
        this.giftCardStorage = giftCardStorage;
    }

    // Loads the available payment methods together with the gift card state.
    @Override
    public Completable createCompletable() {
        Single cashGiftCardObservable = giftCardStorage.isCurrentGiftCardPresent();
        Single approvedGiftCardObservable = actualPaymentStorage.hasGiftPayments();
        // zip waits for both queries; if either fails, the whole completable fails and no field
        // changes. ignoreElement discards the Unit result, so the only effect is the field
        // updates.
        Completable dataCompletable = Single.zip(cashGiftCardObservable, approvedGiftCardObservable, new BiFunction() {
            @Override
            public Object apply(Object giftCardAuthorized, Object haveApprovedGiftPayments) {
                onZipped((Boolean) giftCardAuthorized, ((Boolean) haveApprovedGiftPayments));
                return Unit.INSTANCE;
            }

            public final void onZipped(Boolean giftCardAuthorized, Boolean haveApprovedGiftPayments) {
                Intrinsics.checkParameterIsNotNull(giftCardAuthorized, "giftCardAuthorized");
                Intrinsics.checkParameterIsNotNull(haveApprovedGiftPayments, "haveApprovedGiftPayments");
                // The list is a fresh mutable copy of all enum values, so clear() can empty it
                // without touching the enum. Filtering by gift card state happens in the
                // presenter, not here.
                PaymentSelectInteractorImpl.setPaymentMethods(PaymentSelectInteractorImpl.this, new java.util.ArrayList<>(java.util.Arrays.asList(PaymentMethod.values())));
                PaymentSelectInteractorImpl.setGiftCardAuthorized(PaymentSelectInteractorImpl.this, giftCardAuthorized.booleanValue());
                PaymentSelectInteractorImpl.setHaveApprovedGiftPayments(PaymentSelectInteractorImpl.this, haveApprovedGiftPayments.booleanValue());
            }
        }).ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(dataCompletable, "Single.zip(\n            \u2026       }).ignoreElement()");
        return dataCompletable;
    }

    @Override
    public Completable selectPaymentMethod(PaymentMethod paymentMethod) {
        Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");
        return this.expectedPaymentStorage.updatePaymentMethod(paymentMethod);
    }

    @Override
    public List<PaymentMethod> getPaymentMethods() {
        return this.paymentMethods;
    }

    @Override
    public void clear() {
        // Cancels through the shared CompletableClearable default before releasing the list.
        PaymentSelectContract.PaymentSelectInteractor.InteractorDefaults.dispose(this);
        List paymentMethods = this.paymentMethods;
        if(paymentMethods != null) {
            paymentMethods.clear();
        }

        this.paymentMethods = null;
    }

    @Override
    public boolean isGiftCardAuthorized() {
        return this.giftCardAuthorized;
    }

    @Override
    public boolean hasApprovedGiftPayments() {
        return this.haveApprovedGiftPayments;
    }
}
