/*
 * Converts PaymentMethod to its ordinal and back, so CASH becomes 2 and 2 becomes CASH; an int
 * outside 0..3 throws ArrayIndexOutOfBoundsException.
 */
package com.belnevio.navi.base.storage;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodConverter {

    public final int fromPaymentMethod(PaymentMethod paymentMethod) {
        Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");
        return paymentMethod.ordinal();
    }

    public final PaymentMethod toPaymentMethod(int i) {
        return PaymentMethod.values()[i];
    }
}
