/*
 * Loads the state that the presenter decides on and keeps it in three fields. createCompletable
 * chains three reads in order: the expected payment sets selectedPayment, then the gift card
 * store's presence check sets giftCardReady, then the actual-payment store's gift check sets
 * creditReady. The getters read only these fields, so until a run has completed the relevant steps
 * they return UNDEFINED and false. observePaymentChanges does not take part in the load.
 */
package com.belnevio.navi.main.checkout.payment;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.storage.ActualPaymentDao.ActualPaymentReadDao;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract.ExpectedPaymentReader;
import com.belnevio.navi.base.storage.GiftCardStorage.GiftCardStore;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentInteractor;

public final class PaymentInteractorImpl implements PaymentInteractor {
  @Override
  public io.reactivex.Completable createCompletable() {
    // If a step fails, the steps after it do not run and their fields keep earlier values. For
    // example, a failure in isCurrentGiftCardPresent leaves selectedPayment updated while both
    // flags are left as they were.
    io.reactivex.Completable completable = expectedPaymentStorage.getExpectedPayment().doOnSuccess(new io.reactivex.functions.Consumer<ExpectedPayment>() {
        @Override public void accept(ExpectedPayment externalPayment) {
          selectedPayment = externalPayment.getPaymentMethod();
        }
      }).flatMap(new io.reactivex.functions.Function<ExpectedPayment, io.reactivex.Single<Boolean>>() {
            @Override public io.reactivex.Single<Boolean> apply(ExpectedPayment it) {
              Intrinsics.checkParameterIsNotNull(it, "it");
              return giftCardStorage.isCurrentGiftCardPresent().doOnSuccess(new io.reactivex.functions.Consumer<Boolean>() {
                  @Override public void accept(Boolean it) {
                    giftCardReady = it.booleanValue();
                  }
                });
            }
          }).flatMap(new io.reactivex.functions.Function<Boolean, io.reactivex.Single<Boolean>>() {
                @Override public io.reactivex.Single<Boolean> apply(Boolean it) {
                  Intrinsics.checkParameterIsNotNull(it, "it");
                  return actualPaymentStorage.hasGiftPayments().doOnSuccess(new io.reactivex.functions.Consumer<Boolean>() {
                      @Override public void accept(Boolean it) {
                        creditReady = it.booleanValue();
                      }
                    });
                }
              }).ignoreElement();
    Intrinsics.checkExpressionValueIsNotNull(completable, "expectedPaymentStorage.g\u2026        }.ignoreElement()");
    // Callers see only completion or error, because ignoreElement drops the final Boolean; results
    // are read through the getters.
    return completable;
  }
            
  @Override
  public PaymentMethod getPaymentMethod() {
    // selectedPayment is null until the first expected payment arrives, and then maps to
    // UNDEFINED.
    PaymentMethod paymentMethod = this.selectedPayment;
    return ((paymentMethod != null) ? paymentMethod : PaymentMethod.UNDEFINED);
  }

  @Override
  public void clear() {
    // Goes through the contract's shared default so disposal matches other CompletableClearable
    // implementations.
    PaymentInteractor.Defaults.dispose(this);
  }
            
  @Override
  public boolean isActualPaymentReady() {
    // Reports the last result of giftCardStorage.isCurrentGiftCardPresent(), and is false before
    // any result arrives.
    return this.giftCardReady;
  }

  @Override
  public boolean isExpectedPaymentReady() {
    // Returns the flag from actualPaymentStorage.hasGiftPayments(). It is false until createCompletable
    // reaches that step.
    return this.creditReady;
  }

  @Override
  public io.reactivex.Completable observePaymentChanges() {
    // Returns giftCardStorage's delete-current-gift-card Completable. The presenter subscribes to
    // it in start() and calls changePaymentMethod when it completes.
    return giftCardStorage.deleteCurrentGiftCard();
  }

  public PaymentInteractorImpl(ActualPaymentReadDao actualPaymentStorage, ExpectedPaymentReader expectedPaymentStorage, GiftCardStore giftCardStorage) {
    Intrinsics.checkParameterIsNotNull(actualPaymentStorage, "actualPaymentStorage");
    Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
    Intrinsics.checkParameterIsNotNull(giftCardStorage, "giftCardStorage");
    this.actualPaymentStorage = actualPaymentStorage;
    this.expectedPaymentStorage = expectedPaymentStorage;
    this.giftCardStorage = giftCardStorage;
  }
            
  private final ActualPaymentReadDao actualPaymentStorage;
  private final ExpectedPaymentReader expectedPaymentStorage;
  private final GiftCardStore giftCardStorage;
  private PaymentMethod selectedPayment;
  private boolean creditReady;
  private boolean giftCardReady;
}
