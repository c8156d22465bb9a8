/*
 * Splits cash-payment persistence into a read side that returns lists as RxJava Singles and a
 * write side with blocking void methods that insert one payment or delete the current trip's
 * payments.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Single;
import java.util.List;

public interface CashPaymentContracts {

    public interface CashPaymentReadDao {
        Single<List<CashPayment>> getAllCashPayments();

        Single<List<CashPayment>> getCashPaymentsForCurrentTrip();
    }

    public interface CashPaymentWriteDao {
        void deleteCurrentTripPayments();

        void insertCashPayment(CashPayment cashPayment);
    }
}
