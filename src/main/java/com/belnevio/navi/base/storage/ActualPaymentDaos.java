/*
 * WriteDao methods return void and run on the caller's thread, while ReadDao returns Singles;
 * updateCashAmount takes an amount but no trip id.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

/**
 * The synchronous DAOs of actual_payment_table: writes go through WriteDao and queries go through
 * ReadDao.
 */
public interface ActualPaymentDaos {
  interface WriteDao {
    void insert(ActualPayment actualPayment);

    void updateCashAmount(int cashAmount);
  }

  interface ReadDao {
    io.reactivex.Single<ActualPayment> getCurrentTripPayment();

    io.reactivex.Single<List<ActualPayment>> getAllPayments();
  }
}
