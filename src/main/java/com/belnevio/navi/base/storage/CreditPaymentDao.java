/*
 * Splits credit payment storage into a read side, which returns lists lazily as RxJava Singles,
 * and a write side with a blocking insert. Each caller can then receive only the half it needs.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Single;

import java.util.List;

public interface CreditPaymentDao {

    public static interface CreditPaymentReadDao {
        Single<List<CreditPayment>> getAllPayments();

        Single<List<CreditPayment>> getCurrentTripPayments();
    }

    public static interface CreditPaymentWriteDao {
        void insert(CreditPayment creditPayment);
    }
}
