package com.belnevio.navi.base.storage;

import java.util.List;

public interface ExpectedPaymentContract {

  interface ExpectedPaymentRepository extends ExpectedPaymentReader, ExpectedPaymentWriter {
    // Combined interface containing all read and write methods
  }

  interface ExpectedPaymentReader {
    a.a.o<ExpectedPayment> getExpectedPayment();
    a.a.o<List<ExpectedPayment>> getExpectedPaymentList();
  }

  /**
   * Offers the same operations as ExpectedPaymentDaoWriter, but each returns a.a.a_2.
   * ExpectedPaymentRepositoryImpl chains notifyExpectedPaymentChanged onto every one.
   */
  interface ExpectedPaymentWriter {
    a.a.a_2 updateFareExtrasTotal(int fare, int extras, int total);
    a.a.a_2 updateTipsPercent(int tipsAmount, TipsPercent tipsPercent);
    a.a.a_2 updatePaymentMethod(PaymentMethod paymentMethod);
    a.a.a_2 insert(ExpectedPayment expectedPayment);
  }
}
