/*
 * Declares the payment storage contract as reactive interfaces, one for reads and one for writes,
 * plus a combined interface so a single object can serve both.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;

public interface ActualPaymentDao {

    interface ActualPaymentWriteDao {
        Completable insert(ActualPayment actualPayment);
        Completable updateCashAmount(int cashAmount);
    }

    interface ActualPaymentReadDao {
        Single<ActualPayment> getLatest();
        Single<List<ActualPayment>> getAll();
        Single<Integer> getTotalAmount();
        Single<Boolean> hasGiftPayments();
        Single<PaymentsInfo> getPaymentsInfo();
    }

    /**
     * Adds no members of its own; it only merges the read and write sets.
     */
    interface ActualPaymentDaoCombined extends ActualPaymentReadDao, ActualPaymentWriteDao { }
}
