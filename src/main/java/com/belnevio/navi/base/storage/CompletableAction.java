package com.belnevio.navi.base.storage;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin Function0 to an Rx Action. The value returned by invoke is discarded.
 */
final class CompletableAction implements Action {
    final Function0 action;

    CompletableAction(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
