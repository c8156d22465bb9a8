/*
 * Adapts a Kotlin no-argument function to an RxJava Action; the Unit result is dropped, and any
 * exception propagates out of run.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class CompletableAction implements Action {
    final Function0<Unit> action;

    CompletableAction(Function0<Unit> function0) {
        action = function0;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
