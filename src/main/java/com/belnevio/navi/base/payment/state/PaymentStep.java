/*
 * Payment stages; UNDEFINED is what PaymentStateStore reports when no stage is set.
 */
package com.belnevio.navi.base.payment.state;

public enum PaymentStep {
    UNDEFINED,
    PAYMENT_METHOD_SELECTION,
    TIP_SELECTION,
    WAITING_CARD,
    PROCESSING_CARD,
    CARD_DECLINED,
    PAYMENT_DONE,
    CARD_PROGRAM_SELECTION,
    CARD_BALANCE_CHECK,
    ;
}
