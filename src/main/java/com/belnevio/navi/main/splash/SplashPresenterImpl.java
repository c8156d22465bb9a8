/*
 * Runs the splash screen's start-up. onResult first resets the shared payment step to the
 * contract's default, then subscribes to the interactor's Completable. On completion it hands the
 * image address to the view, and it logs errors under the contract's tag. clear disposes the
 * subscription, clears the interactor, and drops the view and navigator. Here the navigator is
 * only stored and cleared, never started.
 */
package com.belnevio.navi.main.splash;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.payment.state.PaymentStateHolder;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.main.splash.SplashContract.SplashInteractor;
import com.belnevio.navi.main.splash.SplashContract.SplashPresenter;
import com.belnevio.navi.main.splash.SplashContract.SplashView;

public final class SplashPresenterImpl implements SplashPresenter {
    private SplashView view;
    private final SplashInteractor interactor;
    private FlowView navigator;
    private final PaymentStateHolder paymentStatusProvider;
    private final Logger logger;
    /**
     * Only assigned in the constructor; clear empties it rather than replacing it, so a later
     * onResult can still add to it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public SplashPresenterImpl(SplashView view, SplashInteractor interactor, FlowView navigator, PaymentStateHolder paymentStatusProvider, Logger logger) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(paymentStatusProvider, "paymentStatusProvider");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.view = view;
        this.interactor = interactor;
        this.navigator = navigator;
        this.paymentStatusProvider = paymentStatusProvider;
        this.logger = logger;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Bit 8 substitutes the shared payment state holder and bit 16 the shared logger; no other bit
     * is checked.
     */
    public SplashPresenterImpl(SplashView view, SplashInteractor interactor, FlowView navigator, PaymentStateHolder paymentStatusProvider, Logger logger, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(view, interactor, navigator,
                (mask & 8) != 0 ? PaymentStateProvider.INSTANCE.getStateHolder() : paymentStatusProvider,
                (mask & 16) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    @Override
    public void onResult() {
        // The reset happens before loading starts, so it takes effect even if the load later
        // fails.
        this.paymentStatusProvider.setStatus(SplashContract.companion.getDefaultStatus());
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable()).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                SplashView view = SplashPresenterImpl.this.view;
                if (view != null) {
                    String imageUrl = SplashPresenterImpl.this.interactor.getImageUrl();
                    // After clear the interactor returns null, and showImage rejects null in its
                    // parameter check, so an empty string is passed instead.
                    if (imageUrl == null) {
                        imageUrl = "";
                    }

                    view.showImage(imageUrl);
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Logger logger = SplashPresenterImpl.this.logger;
                String tag = SplashContract.companion.getTag();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                logger.logError(tag, it);
            }
        }));
    }

    @Override
    public void clear() {
        // Disposing first stops the completion callback, so nothing reads the view or the
        // interactor's address while they are being released.
        this.disposables.clear();
        this.interactor.clear();
        this.view = (SplashView)null;
        FlowView navigator = this.navigator;
        if (navigator != null) {
            navigator.clear();
        }

        this.navigator = (FlowView)null;
    }
}
