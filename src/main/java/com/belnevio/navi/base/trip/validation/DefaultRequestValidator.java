/*
 * Implements RequestValidator by building a ValidationResult for each request type; a success
 * passes null where a failure passes a message. Basic, check and ack requests always pass once the
 * argument is non-null. Payment, trip-payment and trip-driver requests run ordered field checks
 * that stop at the first failure and report the failing field's name through errorMessage. All
 * three share the same fare, extras and total tests on PaymentInfo.
 */
package com.belnevio.navi.base.trip.validation;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.ErrorMessages;
import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.request.AckRequest;
import com.belnevio.navi.base.request.BasicRequest;
import com.belnevio.navi.base.request.CheckRequest;
import com.belnevio.navi.base.request.PaymentRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;
import com.belnevio.navi.base.message.validation.ValidationResult;

public final class DefaultRequestValidator implements RequestValidator {
    /**
     * The field string names the failing input, using a dotted path for nested fields, as in
     * driverInfo.ref.
     */
    private final String errorMessage(String field) {
        return ErrorMessages.messages.invalidFieldMessage(field);
    }

    @Override
    public ValidationResult validate(BasicRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // No field checks apply; only the non-null argument is required.
        return new ValidationResult(true, null, 2, null);
    }

    @Override
    public ValidationResult validate(TripPaymentRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Checks run in order and the first failure returns. The flat-rate and invoice strings
        // must be non-null and not blank.
        if (request.getFlatRateTrip() == null || kotlin.text.StringsKt.isBlank((CharSequence) request.getFlatRateTrip())) {
            return new ValidationResult(false, errorMessage("isFlatRateTrip"));
        } else if (request.getInvoiceTrip() == null || kotlin.text.StringsKt.isBlank((CharSequence) request.getInvoiceTrip())) {
            return new ValidationResult(false, errorMessage("isInvoiceTrip"));
        } else if (request.getPaymentInfo() == null) {
            return new ValidationResult(false, errorMessage("paymentInfo"));
        } else if (AmountUtilsKt.isNonPositive(request.getPaymentInfo().getFare())) {
            return new ValidationResult(false, errorMessage("fare"));
        } else if (AmountUtilsKt.isNegative(request.getPaymentInfo().getExtras())) {
            return new ValidationResult(false, errorMessage("extras"));
        } else if (!AmountUtilsKt.isNonPositive(request.getPaymentInfo().getTotal())) {
            return new ValidationResult(true, null, 2, null);
        } else {
            return new ValidationResult(false, errorMessage("total"));
        }
    }

    @Override
    public ValidationResult validate(CheckRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Always succeeds once the argument is non-null.
        return new ValidationResult(true, null, 2, null);
    }

    @Override
    public ValidationResult validate(AckRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Always succeeds once the argument is non-null.
        return new ValidationResult(true, null, 2, null);
    }

    @Override
    public ValidationResult validate(TripDriverRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // The constructor rejects only null, so this blank test is what stops an empty or
        // whitespace tripId.
        if (request.getTripId() == null || kotlin.text.StringsKt.isBlank((CharSequence) request.getTripId())) {
            return new ValidationResult(false, errorMessage("tripId"));
        } else if (request.getPaymentInfo() == null) {
            return new ValidationResult(false, errorMessage("paymentInfo"));
        } else if (AmountUtilsKt.isNonPositive(request.getPaymentInfo().getFare())) {
            return new ValidationResult(false, errorMessage("fare"));
        } else if (AmountUtilsKt.isNegative(request.getPaymentInfo().getExtras())) {
            return new ValidationResult(false, errorMessage("extras"));
        } else if (AmountUtilsKt.isNonPositive(request.getPaymentInfo().getTotal())) {
            return new ValidationResult(false, errorMessage("total"));
        } else if (request.getDriverInfo() == null) {
            return new ValidationResult(false, errorMessage("driverInfo"));
        } else if (request.getDriverInfo().getRef() == null || kotlin.text.StringsKt.isBlank((CharSequence) request.getDriverInfo().getRef())) {
            return new ValidationResult(false, errorMessage("driverInfo.ref"));
        } else {
            return new ValidationResult(true, null, 2, null);
        }
    }

    @Override
    public ValidationResult validate(PaymentRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Runs the same amount checks, in the same order, as the trip-payment overload, with no
        // string fields before them.
        if (request.getPaymentInfo() == null) {
            return new ValidationResult(false, errorMessage("paymentInfo"));
        } else if (AmountUtilsKt.isNonPositive(request.getPaymentInfo().getFare())) {
            return new ValidationResult(false, errorMessage("fare"));
        } else if (AmountUtilsKt.isNegative(request.getPaymentInfo().getExtras())) {
            return new ValidationResult(false, errorMessage("extras"));
        } else if (!AmountUtilsKt.isNonPositive(request.getPaymentInfo().getTotal())) {
            return new ValidationResult(true, null, 2, null);
        } else {
            return new ValidationResult(false, errorMessage("total"));
        }
    }
}
