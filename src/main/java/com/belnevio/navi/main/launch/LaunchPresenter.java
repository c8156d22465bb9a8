/*
 * Runs the launch activation check and routes its outcome. onResult subscribes to the service's
 * status through applyIoSchedulers and keeps the subscription in a CompositeDisposable. ACTIVATED
 * goes to the navigator's success callback and any other value to its failure callback, while an
 * error is logged and becomes a retry dialog on the view. view and navigator may be null, and
 * clear sets both to null, so any callback reaching them afterwards does nothing.
 */
package com.belnevio.navi.main.launch;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.core.ActivationState;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;

public final class LaunchPresenter implements LaunchContract.Presenter {


    @Override
    public void onResult() {
        // Each call, including every retry, starts a new subscription, and all of them go into the
        // same CompositeDisposable.
        Single status = RxExtensionsKt.applyIoSchedulers(service.getActivationStatus());
        disposables.add(status.subscribe(new io.reactivex.functions.Consumer<ActivationState>() {

            @Override
            public final void accept(ActivationState it) {
                // A null state, like any state other than ACTIVATED, takes the failure branch.
                if (it != null && it == ActivationState.ACTIVATED) {
                    LaunchContract.ActivationView navigator = LaunchPresenter.getNavigator(LaunchPresenter.this);
                    if (navigator != null) {
                        navigator.onActivationSucceeded();
                    }
                } else {
                    LaunchContract.ActivationView navigator = LaunchPresenter.getNavigator(LaunchPresenter.this);
                    if (navigator != null) {
                        navigator.onActivationFailed();
                    }
                }

            }
        }, new io.reactivex.functions.Consumer<Throwable>() {

            @Override
            public final void accept(Throwable error) {
                Logger logger = LaunchPresenter.getLogger(LaunchPresenter.this);
                LaunchContract.TagHolder tagHolder = LaunchContract.Companion;
                String tag = tagHolder.getTag();
                Intrinsics.checkExpressionValueIsNotNull(error, "error");
                // The error is logged under the "Launch" tag before the view is checked, so it is
                // logged even when no view is left to show a retry.
                logger.logError(tag, error);
                LaunchContract.RetryView view = LaunchPresenter.getView(LaunchPresenter.this);
                if (view != null) {
                    // Invoking this action calls onResult again on the same presenter, so a retry
                    // repeats the whole check with the same service and callbacks.
                    final class RetryAction extends Lambda implements kotlin.jvm.functions.Function0 {

                        @Override
                        public Object invoke() {
                            this.retry();
                            return Unit.INSTANCE;
                        }

                        public final void retry() {
                            LaunchPresenter.this.onResult();
                        }

                        RetryAction() {
                            super(0);
                        }
                    }

                    view.showRetryDialog(new RetryAction());
                }

            }
        }));
    }

    @Override
    public void clear() {
        // view is dropped first, then CompositeDisposable.clear disposes every pending
        // subscription while leaving the container usable for a later onResult.
        this.view = (LaunchContract.RetryView) null;
        this.disposables.clear();
        LaunchContract.ActivationView current = this.navigator;
        if (current != null) {
            current.clear();
        }

        this.navigator = (LaunchContract.ActivationView) null;
    }

    public LaunchPresenter(LaunchContract.RetryView view, LaunchContract.ActivationService service, LaunchContract.ActivationView navigator, Logger logger) {
        // service and logger must be non-null, while view and navigator may be null.
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.view = view;
        this.service = service;
        this.navigator = navigator;
        this.logger = logger;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    // Uses the shared logger when bit 8 of the mask is set.
    public LaunchPresenter(LaunchContract.RetryView view, LaunchContract.ActivationService service, LaunchContract.ActivationView navigator, Logger logger, int mask, DefaultConstructorMarker marker) {
        // The factory passes mask 8 with a null logger: 8 & 8 = 8, which is not zero, so
        // LoggerHolder's logger is used. With mask 0 the given logger is kept and must then be
        // non-null.
        this(view, service, navigator, (mask & 8) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    /**
     * These static accessors let the anonymous callbacks read the enclosing presenter's private
     * fields.
     */
    public static final LaunchContract.ActivationView getNavigator(LaunchPresenter presenter) {
        return presenter.navigator;
    }

    public static final Logger getLogger(LaunchPresenter presenter) {
        return presenter.logger;
    }

    public static final LaunchContract.RetryView getView(LaunchPresenter presenter) {
        return presenter.view;
    }
    private LaunchContract.RetryView view;
    private final LaunchContract.ActivationService service;
    private LaunchContract.ActivationView navigator;
    private final Logger logger;
    private io.reactivex.disposables.CompositeDisposable disposables;
}
