package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Amount is an int here; the write DAO binds it as a long.
 */
public final class CashPayment {
    private String tripId;
    private int amount;

    public final String getTripId() {
        return this.tripId;
    }

    public final int getAmount() {
        return this.amount;
    }

    public CashPayment(String str, int i) {
        Intrinsics.checkParameterIsNotNull((Object) str, "tripId");
        this.tripId = str;
        this.amount = i;
    }
}
