/*
 * Supplies a Callable that ignores all input and always returns ActivationState.ACTIVATED, shared
 * as the single INSTANCE.
 */
package com.belnevio.navi.main.launch;

import com.belnevio.navi.base.core.ActivationState;

import java.util.concurrent.Callable;

final class ActivatedCallable<V> implements Callable {
    public static final ActivatedCallable INSTANCE = new ActivatedCallable();


    public final ActivationState getActivated() {
        return ActivationState.ACTIVATED;
    }

    @Override
    public Object call() {

        return this.getActivated();

    }
}
