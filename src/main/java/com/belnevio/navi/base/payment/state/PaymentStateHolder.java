/*
 * Get and set contract for the current PaymentStep.
 */
package com.belnevio.navi.base.payment.state;

public interface PaymentStateHolder {
    PaymentStep getStatus();

    void setStatus(PaymentStep paymentStep);
}
