/*
 * Builds the ads presenter with an ImageAdsInteractor and no explicit logger. The null logger with
 * mask 4 goes through the default-arguments constructor, which puts in the LoggerHolder logger
 * before the non-null check runs.
 */
package com.belnevio.navi.main.ride.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.logging.Logger;

public final class AdsPresenterFactory {
    public final AdsContract.AdsPresenter createPresenter(AdsContract.AdsView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return (AdsContract.AdsPresenter) (new AdsPresenterImpl(view, new ImageAdsInteractor(), (Logger) null, 4, (DefaultConstructorMarker) null));
    }
}
