/*
 * Adapts a Kotlin no-argument function into an RxJava Action so Completable.fromAction can run it.
 * run invokes the function and drops its Unit result, so any exception ends the Completable with
 * an error.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class ServiceCompletableAction implements Action {
    final Function0<Unit> action;

    ServiceCompletableAction(Function0<Unit> function0) {
        action = function0;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
