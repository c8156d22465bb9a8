package com.belnevio.navi.base.storage;

import a.a.d.Action;
import b.c.a.Function0;

/* synthetic */ final class TripRepositoryAction implements Action {
    final /* synthetic */ Function0 action;

    TripRepositoryAction(final Function0 action) {
        this.action = action;
    }

    @Override
    public final void a() {
        // Calls the wrapped function and discards its result.
        this.action.a();
    }
}
