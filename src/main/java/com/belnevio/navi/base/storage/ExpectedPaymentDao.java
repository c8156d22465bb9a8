/*
 * Splits expected-payment storage into two parts: a writer whose void methods finish their
 * database work before returning, and a reader whose methods return RxJava Singles.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

public interface ExpectedPaymentDao {

  interface ExpectedPaymentDaoWriter {

    void updateFareExtrasTotal(int fare, int extras, int total);

    void updateTipsPercent(int tipsAmount, TipsPercent tipsPercent);

    void updatePaymentMethod(PaymentMethod paymentMethod);

    void insert(ExpectedPayment expectedPayment);
  }

  interface ExpectedPaymentDaoReader {
    io.reactivex.Single<ExpectedPayment> getExpectedPayment();

    io.reactivex.Single<List<ExpectedPayment>> getExpectedPaymentList();
  }
}
