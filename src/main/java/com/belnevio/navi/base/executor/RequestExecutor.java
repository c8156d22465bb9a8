/*
 * Defines contracts for an executor that sends typed requests and returns payment-method results
 * as a Single. The executor can also be started, paused, resumed, stopped, reset and cleared, and
 * it is given a trip id, a payment id and a token. All joins both contracts, so one object serves
 * as both sender and controller. The nested holders supply the names used for logging.
 */
package com.belnevio.navi.base.executor;

import io.reactivex.Single;

import com.belnevio.navi.base.core.Clearable;
import com.belnevio.navi.base.request.AckRequest;
import com.belnevio.navi.base.request.BasicRequest;
import com.belnevio.navi.base.request.CheckRequest;
import com.belnevio.navi.base.request.PaymentRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;
import com.belnevio.navi.base.trip.payment.PaymentMethod;
import com.belnevio.navi.base.trip.payment.PaymentMethodGroup;
import com.belnevio.navi.base.trip.payment.SplitPaymentMethod;

public interface RequestExecutor {

    /**
     * Clearable adds clearing to these lifecycle and setter calls.
     */
    interface ExecutorControls extends Clearable {

        void start();

        void setTripId(Long tripId);

        void setPaymentId(String paymentId);

        void stop();

        void setToken(String token);

        void pause();

        void resume();

        void reset();
    }

    interface RequestExecutorApi {

        /**
         * The overloads are chosen by the argument's compile-time type: check requests yield a
         * PaymentMethodGroup, ack requests a SplitPaymentMethod and all others a PaymentMethod.
         */
        Single<PaymentMethod> sendRequest(BasicRequest request);

        Single<PaymentMethod> sendRequest(TripPaymentRequest request);

        Single<PaymentMethodGroup> sendRequest(CheckRequest request);

        Single<SplitPaymentMethod> sendRequest(AckRequest request);

        Single<PaymentMethod> sendRequest(TripDriverRequest request);

        Single<PaymentMethod> sendRequest(PaymentRequest request);

        final class RequestExecutorApiName {

            private RequestExecutorApiName() {
            }

            static final RequestExecutor.RequestExecutorApi.RequestExecutorApiName instance = new RequestExecutor.RequestExecutorApi.RequestExecutorApiName();
            private static final String name = "RequestExecutor.API";

            public final String getName() {
                return name;
            }

            /**
             * getTag returns the same string as getName, so the tag and the name always match.
             */
            public final String getTag() {
                return getName();
            }
        }

        RequestExecutor.RequestExecutorApi.RequestExecutorApiName holder = RequestExecutor.RequestExecutorApi.RequestExecutorApiName.instance;
    }

    /**
     * RequestExecutors hands out its shared instance under this combined type.
     */
    interface All extends RequestExecutor.RequestExecutorApi,
        RequestExecutor.ExecutorControls {
    }

    final class RequestExecutorName {

        private RequestExecutorName() {
        }

        static final RequestExecutor.RequestExecutorName instance = new RequestExecutor.RequestExecutorName();
        private static final String name = "RequestExecutor";

        public final String getName() {
            return name;
        }

        public final String getTag() {
            return getName();
        }
    }

    RequestExecutor.RequestExecutorName holder = RequestExecutor.RequestExecutorName.instance;
}
