/*
 * An immutable pair of a PaymentEvent and an untyped payload; a receiver switches on getType and
 * casts getData to the type that event carries.
 */
package com.belnevio.navi.base.payment;

/**
 * One event of a card payment or card read. The data is a message String, the card's track data
 * (String) for a read, or the TransactionResponse of a successful payment.
 */
public final class PaymentResponse {

    private final PaymentEvent type;
    private final Object data;

    public PaymentResponse(PaymentEvent type, Object data) {
        this.type = type;
        this.data = data;
    }

    public final PaymentEvent getType() {
        return type;
    }

    public final Object getData() {
        return data;
    }
}
