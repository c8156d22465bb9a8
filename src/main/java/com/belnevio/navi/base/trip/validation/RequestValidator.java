/*
 * Declares one validate overload per request type, each returning a ValidationResult. Java picks
 * the overload from the argument's static type, so a value typed only as CommandRequest matches
 * none of them and must first be cast to its concrete type.
 */
package com.belnevio.navi.base.trip.validation;

import com.belnevio.navi.base.request.AckRequest;
import com.belnevio.navi.base.request.BasicRequest;
import com.belnevio.navi.base.request.CheckRequest;
import com.belnevio.navi.base.request.PaymentRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;
import com.belnevio.navi.base.message.validation.ValidationResult;

public interface RequestValidator {
    ValidationResult validate(BasicRequest basicRequest);

    ValidationResult validate(TripPaymentRequest tripPaymentRequest);

    ValidationResult validate(CheckRequest checkRequest);

    ValidationResult validate(AckRequest ackRequest);

    ValidationResult validate(TripDriverRequest tripDriverRequest);

    ValidationResult validate(PaymentRequest paymentRequest);
}
