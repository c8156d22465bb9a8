/*
 * value holds the amount that the table stores as cashAmount; with no setters, a stored amount is
 * changed through ActualPaymentDaos.WriteDao.updateCashAmount rather than through this object.
 */
package com.belnevio.navi.base.storage;

/**
 * A row of actual_payment_table: a trip id and its cash amount (column cashAmount), both set only
 * by the constructor.
 */
public final class ActualPayment {
    private String tripId;
    private int value;

    public ActualPayment(String tripId, int value) {
        this.tripId = tripId;
        this.value = value;
    }

    public final String getTripId() {
        return tripId;
    }

    public final int getValue() {
        return value;
    }
}
