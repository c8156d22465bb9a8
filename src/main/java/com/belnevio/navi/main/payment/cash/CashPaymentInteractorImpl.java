/*
 * Supplies the cash payment data. createCompletable reads the latest actual payment and the
 * expected total in parallel and keeps both as ints. The getters only return these cached values,
 * so they read 0 until the completable has succeeded. Saving and deleting go straight to the cash
 * payment storage and return its Completables.
 */
package com.belnevio.navi.main.payment.cash;

import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Pair;

import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CashPaymentStorage;
import com.belnevio.navi.base.storage.ActualPayment;

public final class CashPaymentInteractorImpl implements CashPaymentContract.CashPaymentInteractor {

    private final ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage;
    private final CashPaymentStorage.CashPaymentActions cashPaymentStorage;

    /**
     * Written only in createCompletable's success callback. Both start at 0.
     */
    private int expectedPaymentValue;
    private int actualPaymentStorageValue;

    public CashPaymentInteractorImpl(ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage,
                                     CashPaymentStorage.CashPaymentActions cashPaymentStorage) {
        this.actualPaymentStorage = actualPaymentStorage;
        this.cashPaymentStorage = cashPaymentStorage;
    }

    @Override
    public Completable createCompletable() {
        // Loads the actual and the expected payment together and caches both values
        Completable completable = Single.zip(actualPaymentStorage.getLatest(),
                actualPaymentStorage.getTotalAmount(), PaymentPairFunction.INSTANCE).doOnSuccess(new io.reactivex.functions.Consumer() {
            public final void accept(Pair<ActualPayment, Integer> pair) {
                // The pair's first element is the latest ActualPayment, whose value is the actual
                // payment. The second element is the expected payment.
                actualPaymentStorageValue = pair.getFirst().getValue();
                expectedPaymentValue = ((Number) pair.getSecond()).intValue();
            }

            @Override
            public void accept(Object value) {
                accept((Pair<ActualPayment, Integer>) value);
            }
        }).ignoreElement();
        // ignoreElement drops the pair, so the caller sees only completion or the zip's error.
        // Afterwards it reads the values through the getters.
        return completable;
    }

    @Override
    public Completable saveCashPayment(int amount) {
        // Stores amount as the cash payment, as done by the storage's updateAmount.
        return cashPaymentStorage.updateAmount(amount);
    }

    @Override
    public int getExpectedPayment() {
        return expectedPaymentValue;
    }

    @Override
    public void clear() {
        // Cancellation is delegated to the shared default defined on CompletableClearable.
        CashPaymentContract.CashPaymentInteractor.CashPaymentInteractorDefaults.clear(this);
    }

    @Override
    public int getActualPayment() {
        return actualPaymentStorageValue;
    }

    @Override
    public Completable deleteCashPayment() {
        // Delegates to the storage's clearCurrentTrip. The presenter calls it before leaving for
        // another payment method.
        return cashPaymentStorage.clearCurrentTrip();
    }
}
