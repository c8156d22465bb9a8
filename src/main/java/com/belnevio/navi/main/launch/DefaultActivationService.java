/*
 * Reports activation status as a Single built from ActivatedCallable, so each subscription runs
 * the callable and emits ACTIVATED; this service has no failing path.
 */
package com.belnevio.navi.main.launch;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.ActivationState;


public final class DefaultActivationService implements LaunchContract.ActivationService {

    @Override
    public Single<ActivationState> getActivationStatus() {
        Single single = Single.fromCallable(ActivatedCallable.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026s.ACTIVATED\n            }");
        return single;
    }
}
