package com.belnevio.navi.base.storage;

import a.a.Completable;
import a.a.o;
import java.util.List;

/**
 * Asynchronous contract: writes return Completable, unlike the void methods of ActualPaymentDaos.
 */
public interface ActualPaymentDao {

    interface ActualPaymentWriteDao {
        Completable insert(TripRef tripRef);
        Completable updateCashAmount(int cashAmount);
    }

    interface ActualPaymentReadDao {
        o<TripRef> getLatest();
        o<List<TripRef>> getAll();
        o<Integer> getTotalAmount();
        o<Boolean> hasGiftPayments();
        o<PaymentsInfo> getPaymentsInfo();
    }

    interface ActualPaymentDaoCombined extends ActualPaymentReadDao, ActualPaymentWriteDao { }
}
