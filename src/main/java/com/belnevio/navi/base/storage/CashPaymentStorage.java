package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;

/**
 * Read and action contracts are separate so PaymentsRepository depends only on reading.
 */
public interface CashPaymentStorage {

    public interface CashPaymentStorageFull extends CashPaymentReadContract, CashPaymentActions {
    }

    public interface CashPaymentActions {
        Completable clearCurrentTrip();

        Completable updateAmount(int i);
    }

    public interface CashPaymentReadContract {
        Single<List<CashPayment>> getCashPayments();

        Single<List<CashPayment>> getCashPaymentsForCurrentTrip();
    }
}
