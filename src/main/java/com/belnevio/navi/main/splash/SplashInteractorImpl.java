/*
 * Supplies the splash image address. The field starts empty, the Completable sets it to a fixed
 * address each time it is subscribed, and clear sets it to null.
 */
package com.belnevio.navi.main.splash;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.main.splash.SplashContract.SplashInteractor;

public final class SplashInteractorImpl implements SplashInteractor {
    private String imageUrl;

    public SplashInteractorImpl() {
        this.imageUrl = "";
    }

    @Override
    public io.reactivex.Completable createCompletable() {
        // fromAction defers the assignment until subscription, so getImageUrl returns the empty
        // string before completion.
        io.reactivex.Completable completable = io.reactivex.Completable.fromAction(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                imageUrl = "https://images.example/3/fleets/11/idle_screens/fe580ef8-fa2d-4d3c-a714-50a420c9c8cd.png";
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026a420c9c8cd.png\"\n        }");
        return completable;
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public void clear() {
        // Callers must handle null after this; the presenter substitutes an empty string.
        this.imageUrl = (String)null;
    }
}
