package com.belnevio.navi.base.storage;

import java.util.List;

public interface ExpectedPaymentContract {

  interface ExpectedPaymentRepository extends ExpectedPaymentReader, ExpectedPaymentWriter {
    // Combined interface containing all read and write methods
  }

  interface ExpectedPaymentReader {
    io.reactivex.Single<ExpectedPayment> getExpectedPayment();
    io.reactivex.Single<List<ExpectedPayment>> getExpectedPaymentList();
  }

  /**
   * Offers the same operations as ExpectedPaymentDaoWriter, but each returns io.reactivex.Completable.
   * ExpectedPaymentRepositoryImpl chains notifyExpectedPaymentChanged onto every one.
   */
  interface ExpectedPaymentWriter {
    io.reactivex.Completable updateFareExtrasTotal(int fare, int extras, int total);
    io.reactivex.Completable updateTipsPercent(int tipsAmount, TipsPercent tipsPercent);
    io.reactivex.Completable updatePaymentMethod(PaymentMethod paymentMethod);
    io.reactivex.Completable insert(ExpectedPayment expectedPayment);
  }
}
