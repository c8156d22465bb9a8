/*
 * A CommandRequest whose extra fields Gson writes under the keys isFlatRateTrip, isInvoiceTrip and
 * paymentInfo. The constructor throws Kotlin's null-parameter exception when paymentInfo is null,
 * while either flag may be null. getFareInfo is a second name for getPaymentInfo and returns the
 * same object.
 */
package com.belnevio.navi.base.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Payment request for the current trip: the flat-rate and invoice flags as strings, and the
 * amounts. The validator checks the flags, then fare, extras and total.
 */
public final class TripPaymentRequest extends CommandRequest {
    @SerializedName("isFlatRateTrip")
    private final String flatRateTrip;
    @SerializedName("isInvoiceTrip")
    private final String invoiceTrip;
    private final PaymentInfo paymentInfo;

    public TripPaymentRequest(String timeStamp, String cmd, String flatRateTrip, String invoiceTrip, PaymentInfo paymentInfo) {
        super(timeStamp, cmd);
        Intrinsics.checkParameterIsNotNull(paymentInfo, "paymentInfo");
        this.flatRateTrip = flatRateTrip;
        this.invoiceTrip = invoiceTrip;
        this.paymentInfo = paymentInfo;
    }

    public final String getFlatRateTrip() {
        return this.flatRateTrip;
    }

    public final String getInvoiceTrip() {
        return this.invoiceTrip;
    }

    public final PaymentInfo getPaymentInfo() {
        return this.paymentInfo;
    }

    public final PaymentInfo getFareInfo() {
        return getPaymentInfo();
    }
}
