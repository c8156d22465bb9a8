/*
 * Holds one cash payment: the trip id it belongs to and an integer amount. Both are set once by
 * the constructor, which rejects a null trip id, and are read only through getters.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

public final class CashPayment {
    private String tripId;
    private int amount;

    public final String getTripId() {
        return this.tripId;
    }

    public final int getAmount() {
        return this.amount;
    }

    public CashPayment(String tripId, int amount) {
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        this.tripId = tripId;
        this.amount = amount;
    }
}
