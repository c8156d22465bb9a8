/*
 * Keeps the ad image address as interactor state. The Completable sets a fixed address when it is
 * subscribed, getImageUrl reads it afterwards, and clear resets it to null.
 */
package com.belnevio.navi.main.ride.ads;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ImageAdsInteractor implements AdsContract.AdsInteractor {
    /**
     * Null until the Completable has run, and null again after clear.
     */
    private String imageUrl;

    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public void clear() {
        this.imageUrl = (String) null;
    }

    @Override
    public Completable createCompletable() {
        // fromAction runs the action anew for each subscriber, so nothing is set until something
        // subscribes.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                imageUrl = "https://media.example/1/fleets/12/ride_screens/b663fd11-3498-4121-a603-f4f634326a63.jpg";
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {…f634326a63.jpg\"\n        }");
        return completable;
    }
}
