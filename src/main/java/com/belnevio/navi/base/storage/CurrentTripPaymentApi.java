/*
 * Sets the service-level contract over credit payments: a reader for all or current-trip lists,
 * and a writer whose save takes no trip id. CurrentTripPaymentService joins both.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface CurrentTripPaymentApi {
    public static interface CurrentTripPaymentService extends PaymentReader, PaymentWriter {
    }

    public static interface PaymentReader {
        Single<List<CreditPayment>> getPayments();

        Single<List<CreditPayment>> getCurrentTripPayments();
    }

    public static interface PaymentWriter {
        Completable savePayment(int amount, String lastFourDigits, String scheme, String transactionId, String authCode);
    }
}
