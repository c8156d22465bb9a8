/*
 * Drives the selection screen. onResult marks the payment state as method selection and runs the
 * interactor's load, then turns the loaded methods into labelled, iconed items and hands them to
 * the view with a click handler. A click first saves the chosen method through the interactor;
 * once that completes, it asks the router to start the matching flow, using split flows for credit
 * and cash when gift payments already exist. Load and selection subscriptions share one
 * CompositeDisposable, and errors from either are only logged. clear cancels that work and
 * releases the view, interactor and router.
 */
package com.belnevio.navi.main.payment.select;

import com.belnevio.navi.R;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.payment.state.PaymentStateHolder;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.main.payment.select.item.PaymentMethodItem;

import java.util.ArrayList;
import java.util.List;

public final class PaymentSelectPresenterImpl implements PaymentSelectContract.PaymentSelectPresenter {
    /**
     * Holds the load and every click's save, so clear() cancels all of them at once.
     */
    private final CompositeDisposable disposables;
    private final PaymentSelectContract.PaymentSelectInteractor interactor;
    private final Logger logger;
    private final PaymentStateHolder paymentStatusProvider;
    /**
     * View and router are nulled by clear(); later callbacks check for null and then do nothing.
     */
    private PaymentSelectContract.PaymentSelectRouter router;
    private final StringProvider stringsProvider;
    private PaymentSelectContract.PaymentSelectView view;
    /**
     * These static accessors give the inner callbacks access to the private fields.
     */
    public static final CompositeDisposable getDisposables(PaymentSelectPresenterImpl presenter) {
        return presenter.disposables;
    }

    public static final PaymentSelectContract.PaymentSelectInteractor getInteractor(PaymentSelectPresenterImpl presenter) {
        return presenter.interactor;
    }

    public static final Logger getLogger(PaymentSelectPresenterImpl presenter) {
        return presenter.logger;
    }

    public static final PaymentSelectContract.PaymentSelectRouter getRouter(PaymentSelectPresenterImpl presenter) {
        return presenter.router;
    }

    /**
     * Full constructor with every collaborator; view and router may be null, and the other four
     * are required.
     */
    public PaymentSelectPresenterImpl(PaymentSelectContract.PaymentSelectView view, PaymentSelectContract.PaymentSelectInteractor interactor, PaymentSelectContract.PaymentSelectRouter router, StringProvider stringsProvider, PaymentStateHolder paymentStatusProvider, Logger logger) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(stringsProvider, "stringsProvider");
        Intrinsics.checkParameterIsNotNull(paymentStatusProvider, "paymentStatusProvider");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.view = view;
        this.interactor = interactor;
        this.router = router;
        this.stringsProvider = stringsProvider;
        this.paymentStatusProvider = paymentStatusProvider;
        this.logger = logger;
        this.disposables = new CompositeDisposable();
    }

    // Bits 16 and 32 of the mask select the default state holder and logger.
    public PaymentSelectPresenterImpl(PaymentSelectContract.PaymentSelectView view, PaymentSelectContract.PaymentSelectInteractor interactor, PaymentSelectContract.PaymentSelectRouter router, StringProvider stringsProvider, PaymentStateHolder paymentStatusProvider, Logger logger, int mask, DefaultConstructorMarker marker) {
        this(view, interactor, router, stringsProvider,
                (mask & 16) != 0 ? PaymentStateProvider.INSTANCE.getStateHolder() : paymentStatusProvider,
                (mask & 32) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    @Override
    public void onResult() {
        // The step is reported before the load starts, so the state reflects this screen even if
        // loading fails.
        this.paymentStatusProvider.setStatus(PaymentSelectContract.companion.getScreen());
        // On success, items are built from what the interactor stored. On failure, the error is
        // logged under SelectPaymentMethod and the view stays empty.
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable()).subscribe(new Action() {
            @Override
            public final void run() {
                PaymentSelectPresenterImpl.onLoaded(PaymentSelectPresenterImpl.this);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                Logger logger = PaymentSelectPresenterImpl.getLogger(PaymentSelectPresenterImpl.this);
                String tag = PaymentSelectContract.companion.getTag();
                Intrinsics.checkExpressionValueIsNotNull(error, "error");
                logger.logError(tag, error);
            }
        }));
    }

    @Override
    public void clear() {
        // Pending subscriptions are disposed first, so a late load or save result cannot run after
        // the interactor's list is cleared.
        this.disposables.clear();
        this.view = null;
        this.interactor.clear();
        PaymentSelectContract.PaymentSelectRouter paymentSelectRouter = this.router;
        if(paymentSelectRouter != null) {
            paymentSelectRouter.clear();
        }

        this.router = null;
    }

    /**
     * Static entry point used by the load callback to reach the private presentPaymentMethods.
     */
    public static final void onLoaded(PaymentSelectPresenterImpl presenter) {
        presenter.presentPaymentMethods();
    }

    private final void presentPaymentMethods() {
        // Null means no load has completed, so nothing is shown.
        List<PaymentMethod> methods = this.interactor.getPaymentMethods();
        if(methods == null) {
            return;
        }

        // A new list is built on each load, and the fragment installs a new adapter for it, so a
        // repeated onResult replaces the grid rather than appending to it.
        List<PaymentMethodItem> paymentMethods = new ArrayList<>();
        for (PaymentMethod method : methods) {
            PaymentMethodItem paymentMethodItem;
            // Only CREDIT, CASH and an authorized GIFT become items; any other value is skipped.
            // Example: if the loaded list is CREDIT, CASH, GIFT and no gift card is authorized,
            // the view gets two items in that order.
            switch (method) {
                case CREDIT:
                    // Labels come from string resources through the provider, so they follow the
                    // activity's resources.
                    paymentMethodItem = new PaymentMethodItem(this.stringsProvider.getString(R.string.payment_method_credit), R.drawable.ic_payment_credit, method);
                    break;
                case CASH:
                    paymentMethodItem = new PaymentMethodItem(this.stringsProvider.getString(R.string.payment_method_cash), R.drawable.ic_payment_cash, method);
                    break;
                case GIFT:
                    // Gift cards are offered only when one is authorized.
                    if(this.interactor.isGiftCardAuthorized()) {
                        paymentMethodItem = new PaymentMethodItem(this.stringsProvider.getString(R.string.payment_method_gift), R.drawable.ic_payment_gift, method);
                        break;
                    }
                    continue;
                default:
                    continue;
            }

            paymentMethods.add(paymentMethodItem);
        }

        // The items are built even when the view has been cleared, but are then discarded.
        PaymentSelectContract.PaymentSelectView screenView = this.view;
        if(screenView == null) {
            return;
        }

        // Click callback passed to the view; each click starts its own save-then-navigate
        // subscription.
        final class ItemClickHandler extends Lambda implements Function1 {
            ItemClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                onItemClicked(((PaymentMethodItem) object));
                return Unit.INSTANCE;
            }

            public final void onItemClicked(final PaymentMethodItem item) {
                Intrinsics.checkParameterIsNotNull(item, "item");
                CompositeDisposable disposables = PaymentSelectPresenterImpl.getDisposables(PaymentSelectPresenterImpl.this);
                // The method is saved first and navigation runs only after the save completes, so
                // a failed save logs an error and leaves the user on this screen.
                Completable cl = RxExtensionsKt.applyIoSchedulers(PaymentSelectPresenterImpl.getInteractor(PaymentSelectPresenterImpl.this).selectPaymentMethod(item.getMethod()));
                Action onSelected = new Action() {
                    @Override
                    public final void run() {
                        PaymentMethod paymentMethod = item.getMethod();
                        // CREDIT goes to the credit split flow when approved gift payments exist,
                        // otherwise to plain credit. CASH likewise picks cash split or cash. GIFT
                        // always goes to the gift card flow, and other values do nothing. Example:
                        // with hasApprovedGiftPayments true, tapping cash starts the flow keyed
                        // cashPaymentSplit.
                        switch (paymentMethod) {
                            case CREDIT: {
                                if(PaymentSelectPresenterImpl.getInteractor(PaymentSelectPresenterImpl.this).hasApprovedGiftPayments()) {
                                    PaymentSelectContract.PaymentSelectRouter router = PaymentSelectPresenterImpl.getRouter(PaymentSelectPresenterImpl.this);
                                    if(router != null) {
                                        router.navigateToCreditCardSplit();
                                    }

                                    return;
                                }

                                PaymentSelectContract.PaymentSelectRouter router = PaymentSelectPresenterImpl.getRouter(PaymentSelectPresenterImpl.this);
                                if(router != null) {
                                    router.navigateToCreditCard();
                                }

                                return;
                            }
                            case GIFT: {
                                PaymentSelectContract.PaymentSelectRouter router = PaymentSelectPresenterImpl.getRouter(PaymentSelectPresenterImpl.this);
                                if(router != null) {
                                    router.navigateToGiftCard();
                                }

                                return;
                            }
                            case CASH: {
                                if(PaymentSelectPresenterImpl.getInteractor(PaymentSelectPresenterImpl.this).hasApprovedGiftPayments()) {
                                    PaymentSelectContract.PaymentSelectRouter router = PaymentSelectPresenterImpl.getRouter(PaymentSelectPresenterImpl.this);
                                    if(router != null) {
                                        router.navigateToCashSplit();
                                    }

                                    return;
                                }

                                PaymentSelectContract.PaymentSelectRouter router = PaymentSelectPresenterImpl.getRouter(PaymentSelectPresenterImpl.this);
                                if(router != null) {
                                    router.navigateToCash();
                                }

                                return;
                            }
                            default:
                                return;
                        }
                    }
                };
                // Save errors are logged under the same tag, and no navigation happens.
                Consumer<Throwable> onError = new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        Logger logger = PaymentSelectPresenterImpl.getLogger(PaymentSelectPresenterImpl.this);
                        String tag = PaymentSelectContract.companion.getTag();
                        Intrinsics.checkExpressionValueIsNotNull(error, "it");
                        logger.logError(tag, error);
                    }
                };
                // The subscription is kept alongside the load, so clear() disposes an unfinished
                // save together with its navigation.
                disposables.add(cl.subscribe(onSelected, onError));
            }
        }

        screenView.showPaymentMethods(paymentMethods, new ItemClickHandler());
    }
}
