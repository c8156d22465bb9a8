/*
 * Immutable: six final fields, set once by the constructor and then only read through getters. As
 * int cents, totalSum 1700 stands for 17.00 of the currency, and an int holds at most 2147483647
 * cents. Latitude and longitude stay strings exactly as passed.
 */
package com.belnevio.navi.base.payment;

/**
 * What a card payment asks for: amounts in cents, the location as decimal strings, and the clerk.
 */
public final class PaymentRequest {

    private final String currency;
    private final int totalSum;
    private final int tip;
    private final String latitude;
    private final String longitude;
    private final String clerkId;

    public PaymentRequest(String currency, int totalSum, int tip, String latitude, String longitude, String clerkId) {
        this.currency = currency;
        this.totalSum = totalSum;
        this.tip = tip;
        this.latitude = latitude;
        this.longitude = longitude;
        this.clerkId = clerkId;
    }

    public final String getCurrency() {
        return currency;
    }

    public final int getTotalSum() {
        return totalSum;
    }

    public final int getTip() {
        return tip;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getClerkId() {
        return clerkId;
    }
}
