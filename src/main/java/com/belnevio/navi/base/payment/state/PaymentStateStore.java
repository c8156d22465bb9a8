/*
 * Keeps one PaymentStep in memory. A null status, whether never set or set to null, reads back as
 * UNDEFINED.
 */
package com.belnevio.navi.base.payment.state;

public final class PaymentStateStore implements PaymentStateHolder {

    private PaymentStep status;

    @Override
    public PaymentStep getStatus() {
        return status == null ? PaymentStep.UNDEFINED : status;
    }

    @Override
    public void setStatus(PaymentStep status) {
        this.status = status;
    }
}
