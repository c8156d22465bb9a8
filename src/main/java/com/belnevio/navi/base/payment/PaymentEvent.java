/*
 * Tags a PaymentResponse so a receiver knows how to read its data.
 */
package com.belnevio.navi.base.payment;

/**
 * What a card payment or card read reports on its way.
 */
public enum PaymentEvent {
    PLEASE_INSERT_CARD,
    SWIPE_DETECTED,
    PAYMENT_SUCCESS,
    INVALID_CARD
}
