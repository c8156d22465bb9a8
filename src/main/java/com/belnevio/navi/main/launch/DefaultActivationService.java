package com.belnevio.navi.main.launch;

import a.a.o;

import app.jvm.collections.i;

import com.belnevio.navi.base.core.ActivationState;

import java.util.concurrent.Callable;

public final class DefaultActivationService implements LaunchContract.ActivationService {

    @Override
    public o<ActivationState> getActivationStatus() {
        // The status comes from ActivatedCallable, whose call() always returns ACTIVATED.
        o single = o.c((Callable) ActivatedCallable.INSTANCE);
        i.a(single, "Single.fromCallable {\n  \u2026s.ACTIVATED\n            }");
        return single;
    }
}
