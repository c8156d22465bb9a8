package com.belnevio.navi.base.ingenico;

import a.a.i_2;
import com.belnevio.navi.base.payment.PaymentRequest;
import com.belnevio.navi.base.payment.PaymentResponse;

public interface IngenicoDevice {

    /**
     * The single shared Companion instance. Its private constructor allows no others.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Adds nothing to DeviceOperations. DefaultDeviceService implements it.
     */
    interface DeviceService extends DeviceOperations {
    }

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    public interface DeviceOperations {
        i_2<PaymentResponse> queryDeviceInfo();

        i_2<PaymentResponse> pay(PaymentRequest paymentRequest);

        void shutdown();
    }
}
