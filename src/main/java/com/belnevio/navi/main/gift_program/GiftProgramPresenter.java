/*
 * Drives the gift program screen. onResult records the program-selection payment step, runs the
 * interactor's load, and on success passes the loaded list to the view along with a callback. A
 * selection saves the GIFT payment method and then starts the flow through the navigator, or on
 * failure logs the error and stops it. Every subscription goes into one CompositeDisposable, and
 * clear disposes them, clears the interactor and navigator, and drops the view so nothing calls
 * back into a torn-down screen.
 */
package com.belnevio.navi.main.gift_program;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.payment.state.PaymentStateHolder;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.app.AppInfo;

import java.util.List;

/** @noinspection unchecked*/
public final class GiftProgramPresenter implements GiftProgramContract.Presenter {

    /**
     * Nullable and set to null by clear, so later callbacks skip the view.
     */
    private GiftProgramContract.View view;
    private final GiftProgramContract.Interactor interactor;
    private final Logger logger;

    private FlowView navigator;

    /**
     * Holds the load subscription and every selection subscription until clear.
     */
    private final CompositeDisposable disposables;
    private final PaymentStateHolder paymentStatusProvider;

    @Override
    public void onResult() {
        // The status is set before loading starts, so it is recorded even when the load fails.
        this.paymentStatusProvider.setStatus(GiftProgramContract.programTypeHolder.getProgramType());
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable()).subscribe(new Action() {
            @Override
            public final void run() {
                final List<AppInfo> programs = interactor.getPrograms();
                // A null list, as after clear, means nothing is shown.
                if(programs != null) {
                    GiftProgramContract.View view = GiftProgramPresenter.this.view;
                    if(view != null) {
                        view.showPrograms(programs, new Function1() {
                            @Override
                            public Object invoke(Object index) {
                                // Unboxes the Integer position the adapter reports.
                                this.onProgramSelected(((Number)index).intValue());
                                return Unit.INSTANCE;
                            }

                            public final void onProgramSelected(int index) {
                                // Each click adds a new subscription, and every position saves the
                                // same PaymentMethod.GIFT.
                                disposables.add(RxExtensionsKt.applyIoSchedulers(interactor.setPaymentMethod(PaymentMethod.GIFT)).subscribe(new Action() {
                                    @Override
                                    public final void run() {
                                        logger.logMessage("SelectGiftProgram", "Saved Gift payment method.");
                                        FlowView navigator = GiftProgramPresenter.this.navigator;
                                        if(navigator != null) {
                                            // The flow starts only after the payment method has
                                            // been stored.
                                            navigator.startFlow();
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public final void accept(Throwable it) {
                                        Logger errorLogger = logger;
                                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                                        errorLogger.logError("SelectGiftProgram", it);
                                        FlowView navigator = GiftProgramPresenter.this.navigator;
                                        if(navigator != null) {
                                            // When the save fails, the flow is stopped instead of
                                            // started.
                                            navigator.stopFlow();
                                        }

                                    }
                                }));
                            }
                        });
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                Logger errorLogger = logger;
                Intrinsics.checkExpressionValueIsNotNull(error, "error");
                // A failed load is only logged and the view is left without programs.
                errorLogger.logError("SelectGiftProgram", error);
            }
        }));
    }

    @Override
    public void clear() {
        // Disposing first stops pending callbacks before the interactor's list is emptied and the
        // view is dropped.
        this.disposables.clear();
        this.interactor.clear();
        this.view = (GiftProgramContract.View)null;
        FlowView navigator = this.navigator;
        if(navigator != null) {
            navigator.clear();
        }

        this.navigator = (FlowView)null;
    }

    public GiftProgramPresenter(GiftProgramContract.View view, GiftProgramContract.Interactor interactor, FlowView navigator, Logger logger, PaymentStateHolder paymentStatusProvider) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        Intrinsics.checkParameterIsNotNull(paymentStatusProvider, "paymentStatusProvider");
        this.view = view;
        this.interactor = interactor;
        this.navigator = navigator;
        this.logger = logger;
        this.paymentStatusProvider = paymentStatusProvider;
        this.disposables = new CompositeDisposable();
    }

    /**
     * The factory passes mask 24. Since 24 & 8 = 8 and 24 & 16 = 16 are both nonzero, the null
     * logger and state holder it passes are never used.
     */
    public GiftProgramPresenter(GiftProgramContract.View view, GiftProgramContract.Interactor interactor, FlowView navigator, Logger logger, PaymentStateHolder paymentStatusProvider, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 8 of the mask selects the shared logger, bit 16 the shared payment state holder.
        this(view, interactor, navigator,
                (defaultsMask & 8) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger,
                (defaultsMask & 16) != 0 ? PaymentStateProvider.INSTANCE.getStateHolder() : paymentStatusProvider);
    }

}
