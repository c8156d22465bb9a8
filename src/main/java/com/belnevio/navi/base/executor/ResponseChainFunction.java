/*
 * Bridges a flow reply to the next step: an enabled PaymentMethod is replaced by the Single that
 * fallback supplies, while a disabled one is re-emitted unchanged as the final answer, so fallback
 * runs only when enabled.
 */
package com.belnevio.navi.base.executor;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import com.belnevio.navi.base.trip.payment.PaymentMethod;

final class ResponseChainFunction<T, R> implements Function {

    final Function0 fallback;

    ResponseChainFunction(Function0 fallback) {
        this.fallback = fallback;
    }

    public final Single<PaymentMethod> applyResponse(PaymentMethod it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (it.isEnabled()) {
            return (Single) fallback.invoke();
        } else {
            return Single.just(it);
        }
    }

    @Override
    public Object apply(Object t) {
        return applyResponse((PaymentMethod) t);
    }

}
