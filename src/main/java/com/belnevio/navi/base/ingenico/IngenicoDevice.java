/*
 * Declares the payment-device contract that DefaultDeviceService implements: a query and a
 * payment, both returning an Observable of PaymentResponse, plus a void shutdown.
 */
package com.belnevio.navi.base.ingenico;

import io.reactivex.Observable;
import com.belnevio.navi.base.payment.PaymentRequest;
import com.belnevio.navi.base.payment.PaymentResponse;

public interface IngenicoDevice {

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Adds no members to DeviceOperations.
     */
    interface DeviceService extends DeviceOperations {
    }

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    public interface DeviceOperations {
        Observable<PaymentResponse> queryDeviceInfo();

        Observable<PaymentResponse> pay(PaymentRequest paymentRequest);

        void shutdown();
    }
}
