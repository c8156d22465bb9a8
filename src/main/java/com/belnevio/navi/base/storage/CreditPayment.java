/*
 * Holds one card payment linked to a trip. The constructor rejects null strings and is the only
 * place the fields are set. Getters read the fields back. Instances are built by the payment
 * service when saving and by the Room read DAO from cursor rows, and the write DAO's binding reads
 * them through the getters.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

public final class CreditPayment {

    /**
     * The constructor throws as soon as any of the five strings is null. Amount is not checked, so
     * zero or negative values are kept as given.
     */
    public CreditPayment(String tripId, int amount, String lastFourDigits, String scheme, String transactionId, String authCode) {
        super();
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        Intrinsics.checkParameterIsNotNull(lastFourDigits, "lastFourDigits");
        Intrinsics.checkParameterIsNotNull(scheme, "scheme");
        Intrinsics.checkParameterIsNotNull(transactionId, "transactionId");
        Intrinsics.checkParameterIsNotNull(authCode, "authCode");
        this.tripId = tripId;
        this.amount = amount;
        this.lastFourDigits = lastFourDigits;
        this.scheme = scheme;
        this.transactionId = transactionId;
        this.authCode = authCode;
    }

    private String tripId;

    /**
     * Kept as an int and bound with bindLong on insert, so the stored column holds the same whole
     * number.
     */
    private int amount;

    private String lastFourDigits;

    private String scheme;

    private String transactionId;

    private String authCode;

    public final String getTripId() {
        return tripId;
    }

    public final int getAmount() {
        return amount;
    }

    public final String getLastFourDigits() {
        return lastFourDigits;
    }

    public final String getScheme() {
        return scheme;
    }

    public final String getTransactionId() {
        return transactionId;
    }

    public final String getAuthCode() {
        return authCode;
    }
}
