/*
 * Loads the ad image address through the interactor, passes it to the view and logs failures under
 * the ads tag. onResult subscribes to the interactor's Completable, wrapped by applyIoSchedulers,
 * and on completion reads getImageUrl. clear disposes the subscriptions, resets the interactor and
 * detaches the view.
 */
package com.belnevio.navi.main.ride.ads;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;

public final class AdsPresenterImpl implements AdsContract.AdsPresenter {
    /**
     * Not final so that clear can detach it; every use checks it for null.
     */
    private AdsContract.AdsView view;
    private final ImageAdsInteractor interactor;
    private final Logger logger;
    private final CompositeDisposable disposables;

    @Override
    public void onResult() {
        // Each call adds another subscription, and disposables holds all of them until clear.
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable()).subscribe(new Action() {
            @Override
            public final void run() {
                String imageUrl = AdsPresenterImpl.this.interactor.getImageUrl();
                // Nothing is shown while the interactor holds no address.
                if (imageUrl != null) {
                    AdsContract.AdsView adsView = AdsPresenterImpl.this.view;
                    if (adsView != null) {
                        adsView.showImage(imageUrl);
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                logger.logError(AdsContract.adsTag.getTag(), error);
            }
        }));
    }

    @Override
    public void clear() {
        // Disposing comes first, so a pending completion cannot reach the detached view or read
        // the address that the interactor has just reset.
        this.disposables.clear();
        this.interactor.clear();
        this.view = (AdsContract.AdsView) null;
    }

    public AdsPresenterImpl(AdsContract.AdsView view, ImageAdsInteractor interactor, Logger logger) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.view = view;
        this.interactor = interactor;
        this.logger = logger;
        this.disposables = new CompositeDisposable();
    }

    // Default-arguments form: bit 4 of the mask means the logger was left out
    public AdsPresenterImpl(AdsContract.AdsView view, ImageAdsInteractor interactor, Logger logger,
                            int mask, DefaultConstructorMarker marker) {
        this(view, interactor, (mask & 4) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }
}
