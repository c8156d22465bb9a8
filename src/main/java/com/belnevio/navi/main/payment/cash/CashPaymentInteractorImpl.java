package com.belnevio.navi.main.payment.cash;

import a.a.a_2;
import a.a.o;
import a.a.s;
import a.a.d.b_2;
import b.f_2;

import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CashPaymentStorage;
import com.belnevio.navi.base.storage.TripRef;

/**
 * Reads the actual and expected payments, caches them, and writes or deletes the cash payment.
 */
public final class CashPaymentInteractorImpl implements CashPaymentContract.CashPaymentInteractor {

    private final ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage;
    private final CashPaymentStorage.CashPaymentActions cashPaymentStorage;

    /**
     * Both cached values are 0 until the completable from createCompletable has run. The getters
     * never load anything.
     */
    private int expectedPaymentValue;
    private int actualPaymentStorageValue;

    public CashPaymentInteractorImpl(ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage,
                                     CashPaymentStorage.CashPaymentActions cashPaymentStorage) {
        this.actualPaymentStorage = actualPaymentStorage;
        this.cashPaymentStorage = cashPaymentStorage;
    }

    @Override
    public a_2 createCompletable() {
        // Loads the actual and the expected payment together and caches both values
        a_2 completable = o.a((s) actualPaymentStorage.getLatest(),
                (s) actualPaymentStorage.getAll(), (b_2) PaymentPairFunction.INSTANCE).a(new a.a.d.d() {
            public final void a(f_2<TripRef, Integer> pair) {
                // The pair's first element is the latest TripRef, whose value is the actual
                // payment. The second element is the expected payment.
                actualPaymentStorageValue = pair.a().getValue();
                expectedPaymentValue = ((Number) pair.b()).intValue();
            }

            @Override
            public void a(Object value) {
                a((f_2<TripRef, Integer>) value);
            }
        }).z_();
        return completable;
    }

    @Override
    public a_2 saveCashPayment(int amount) {
        return cashPaymentStorage.updateAmount(amount);
    }

    @Override
    public int getExpectedPayment() {
        return expectedPaymentValue;
    }

    @Override
    public void clear() {
        CashPaymentContract.CashPaymentInteractor.CashPaymentInteractorDefaults.clear(this);
    }

    @Override
    public int getActualPayment() {
        return actualPaymentStorageValue;
    }

    @Override
    public a_2 deleteCashPayment() {
        return cashPaymentStorage.delete();
    }
}
