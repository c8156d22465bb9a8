/*
 * Declares the reactive storage operations that request handling uses for trips, drivers and
 * payments. Writes return a Completable and queries return a Single. A nested singleton holder
 * supplies the name that implementations use as their log tag.
 */
package com.belnevio.navi.base.executor;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.belnevio.navi.base.request.PaymentRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;

public interface ExecutorStorage {

    Completable writePaymentRequest(TripPaymentRequest request);

    Completable writeStartTripRequest(TripDriverRequest request);

    Completable writeUpdateTripRequest(PaymentRequest request);

    Single<Boolean> isGiftCardAuthorized();

    Completable saveCompletedTrips();

    Single<Boolean> isNewTrip(TripDriverRequest request);

    Completable clearCurrentTripTable();

    Completable updateCurrentTrip(TripDriverRequest request);

    Single<PaymentsInfo> getPaymentsInfo();

    Single<Boolean> hasActualPayment();

    final class ExecutorStorageName {

        private ExecutorStorageName() {
        }

        static final ExecutorStorageName instance = new ExecutorStorageName();
        /**
         * ExecutorStorageImpl passes this as the action name in every one of its log calls.
         */
        private static final String name = "ExecutorStorageHelper";

        public final String getName() {
            return name;
        }
    }

    ExecutorStorage.ExecutorStorageName holder = ExecutorStorage.ExecutorStorageName.instance;
}
