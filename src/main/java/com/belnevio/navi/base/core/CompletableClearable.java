package com.belnevio.navi.base.core;

import app.jvm.collections.i;

public interface CompletableClearable extends Clearable {

    a.a.a_2 createCompletable();

    public final class CompletableDefaults {
        /**
         * The default is an already completed Completable, so an implementer with no work finishes
         * at once.
         */
        public static a.a.a_2 createCompletable(CompletableClearable clearable) {
            a.a.a_2 completable = a.a.a_2.a();
            i.a(completable, "Completable.complete()");
            return completable;
        }

        public static void defaultCancel(CompletableClearable clearable) {
            // Falls back to Clearable's default, which does nothing.
            Clearable.ClearableDefaults.clearDefault((Clearable) clearable);
        }
    }

}
