/*
 * Adapts a Kotlin no-argument function to an RxJava Action so Completable.fromAction can run it;
 * the function's return value is discarded.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

/* synthetic */ final class LogRepositoryAction implements Action {
    final /* synthetic */ Function0 action;

    LogRepositoryAction(final Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
