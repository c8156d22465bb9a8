/*
 * Extends Clearable with a factory for an RxJava Completable. The defaults helper returns an
 * already-completed Completable and a cancel that delegates to the empty clearDefault, so the
 * cancel has no effect.
 */
package com.belnevio.navi.base.core;

import kotlin.jvm.internal.Intrinsics;

public interface CompletableClearable extends Clearable {

    io.reactivex.Completable createCompletable();

    public final class CompletableDefaults {
        public static io.reactivex.Completable createCompletable(CompletableClearable clearable) {
            io.reactivex.Completable completable = io.reactivex.Completable.complete();
            Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.complete()");
            return completable;
        }

        public static void defaultCancel(CompletableClearable clearable) {
            Clearable.ClearableDefaults.clearDefault((Clearable) clearable);
        }
    }

}
