/*
 * A command request carrying one PaymentInfo, which the validator's fare, extras and total checks
 * read.
 */
package com.belnevio.navi.base.request;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRequest extends CommandRequest {
    private PaymentInfo paymentInfo;

    public PaymentRequest(String timeStamp, String cmd, PaymentInfo paymentInfo) {
        super(timeStamp, cmd);
        // super has already rejected a null timeStamp or cmd, so the paymentInfo check is the only
        // new one that can fail here.
        Intrinsics.checkParameterIsNotNull(timeStamp, "timeStamp");
        Intrinsics.checkParameterIsNotNull(cmd, "cmd");
        Intrinsics.checkParameterIsNotNull(paymentInfo, "paymentInfo");
        this.paymentInfo = paymentInfo;
    }

    public final PaymentInfo getPaymentInfo() {
        return this.paymentInfo;
    }

    /**
     * Returns the same object as getPaymentInfo.
     */
    public final PaymentInfo getFareInfo() {
        return getPaymentInfo();
    }
}
