/*
 * A command request carrying payment amounts, a trip id and a driver record, each required
 * non-null at construction and fixed afterwards. DefaultRequestValidator then adds blank and
 * amount checks that this constructor does not make.
 */
package com.belnevio.navi.base.request;

import kotlin.jvm.internal.Intrinsics;

public final class TripDriverRequest extends CommandRequest {
    private final DriverInfo driverInfo;
    private final PaymentInfo paymentInfo;
    private final String tripId;

    public TripDriverRequest(String timeStamp, String cmd, PaymentInfo paymentInfo, String tripId, DriverInfo driverInfo) {
        super(timeStamp, cmd);
        // All five arguments go to i.b after the base constructor runs.
        Intrinsics.checkParameterIsNotNull(timeStamp, "timeStamp");
        Intrinsics.checkParameterIsNotNull(cmd, "cmd");
        Intrinsics.checkParameterIsNotNull(paymentInfo, "paymentInfo");
        // Only null is rejected here, so an empty or whitespace tripId is accepted and left to the
        // validator.
        Intrinsics.checkParameterIsNotNull(tripId, "tripId");
        Intrinsics.checkParameterIsNotNull(driverInfo, "driverInfo");
        this.paymentInfo = paymentInfo;
        this.tripId = tripId;
        this.driverInfo = driverInfo;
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

    public final String getTripId() {
        return this.tripId;
    }

    public final DriverInfo getDriverInfo() {
        return this.driverInfo;
    }
}
