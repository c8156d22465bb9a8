/*
 * Drives tip selection. onResult marks the payment step as tip selection, loads the expected
 * payment through the interactor, and then hands four labels with a position listener to the view.
 * A tapped position maps to TWENTY, TWENTY_FIVE, NO_TIP or the custom tip flow. A percentage
 * becomes an amount from the loaded total and is saved, after which the payment view starts the
 * flow matching the stored payment method. All subscriptions share one CompositeDisposable that
 * clear disposes, together with the interactor, before the view references are dropped.
 */
package com.belnevio.navi.main.tip;

import com.belnevio.navi.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.payment.state.PaymentStateHolder;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.TipsPercent;
import com.belnevio.navi.main.tip.SelectTipContract.Interactor;
import com.belnevio.navi.main.tip.SelectTipContract.TipPaymentView;
import com.belnevio.navi.main.tip.SelectTipContract.TipPresenter;
import com.belnevio.navi.main.tip.SelectTipContract.TipView;

import java.util.List;

public final class TipPresenterImpl implements TipPresenter {
    /**
     * Positions in tipPercentOptions: twentyId 0 (never assigned, so the int default),
     * twentyFiveId 1, customTipId 2, noTipId 3, matching the label order built in the constructor.
     */
    private final int customTipId;
    /**
     * Holds the load and save subscriptions so clear can dispose them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final Interactor interactor;
    private final Logger logger;
    private final int noTipId;
    private final PaymentStateHolder paymentStatusProvider;
    /**
     * Set to null by clear, after which every flow start is skipped.
     */
    private TipPaymentView paymentMethodView;
    private final StringProvider stringsProvider;
    private final List<String> tipPercentOptions;
    private final int twentyFiveId;
    private int twentyId;
    /**
     * Set to null by clear; showTipOptions does nothing once it is null.
     */
    private TipView view;

    @Override
    public void clear() {
        // Disposing first stops pending callbacks from reaching the view and payment view after
        // they are released.
        this.disposables.clear();
        this.interactor.clear();
        this.view = null;
        if (this.paymentMethodView != null) {
            this.paymentMethodView.clear();
        }
        this.paymentMethodView = null;
    }

    @Override
    public void onResult() {
        // The step is recorded before the load starts.
        this.paymentStatusProvider.setStatus(PaymentStep.TIP_SELECTION);
        // Options are shown only after the interactor has stored the payment, so a later tip
        // amount uses the loaded total.
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable()).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                TipPresenterImpl.accessShowTipOptions(TipPresenterImpl.this);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // A failed load is logged; the tip options stay hidden.
                TipPresenterImpl.getLogger(TipPresenterImpl.this).logError(SelectTipContract.CONSTANTS.getTag(), error);
            }
        }));
    }

    private final void persistTipPercent(TipsPercent tipsPercent) {
        // The loaded total times the percentage, truncated toward zero. For example, a total of
        // 2347 and a percent of 0.25 give 586.75, saved as 586. If the load never completed, the
        // total is 0 and so is the amount.
        int tipAmount = (int) (this.interactor.getExpectedAmount() * tipsPercent.getPercent());
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.saveTipPercent(tipAmount, tipsPercent)).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                PaymentMethod paymentMethod = TipPresenterImpl.getInteractor(TipPresenterImpl.this).getPaymentType();
                // The payment method stored by createCompletable picks the flow after the save. A
                // cleared payment view makes each case do nothing; UNDEFINED and any other value
                // are logged as errors.
                switch (paymentMethod) {
                    case CREDIT:
                        {
                            TipPaymentView tipPaymentView = TipPresenterImpl.getPaymentMethodView(TipPresenterImpl.this);
                            if (tipPaymentView != null) {
                                tipPaymentView.selectCreditCard();
                            }
                            break;
                        }
                    case GIFT:
                        {
                            TipPaymentView tipPaymentView = TipPresenterImpl.getPaymentMethodView(TipPresenterImpl.this);
                            if (tipPaymentView != null) {
                                tipPaymentView.selectGiftCard();
                                return;
                            }
                            break;
                        }
                    case CASH:
                        {
                            TipPaymentView tipPaymentView = TipPresenterImpl.getPaymentMethodView(TipPresenterImpl.this);
                            if (tipPaymentView != null) {
                                tipPaymentView.selectCash();
                                return;
                            }
                            break;
                        }
                    default:
                        TipPresenterImpl.getLogger(TipPresenterImpl.this).logError(SelectTipContract.CONSTANTS.getTag(), new Throwable("Unknown Payment Method"));
                        return;
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // Save failures are only logged, and no flow is started.
                Logger logger = TipPresenterImpl.getLogger(TipPresenterImpl.this);
                String tag = SelectTipContract.CONSTANTS.getTag();
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                logger.logError(tag, error);
            }
        }));
    }

    private final void showTipOptions() {
        TipView tipView = this.view;
        // Null after clear, so a load that completes late shows nothing.
        if (tipView != null) {
            // Maps the position of the chosen option to a tip percentage or the custom tip flow.
            final class TipSelectedLambda extends Lambda implements kotlin.jvm.functions.Function1 {
                TipSelectedLambda() {
                    super(1);
                }

                @Override
                public Object invoke(Object position) {
                    onTipSelected(((Number) position).intValue());
                    return Unit.INSTANCE;
                }

                public final void onTipSelected(int position) {
                    TipPresenterImpl presenter;
                    TipsPercent tipsPercent;
                    // Positions are checked in the order twentyId, twentyFiveId, noTipId,
                    // customTipId. For example, position 3 equals noTipId and saves NO_TIP, while
                    // position 2 starts the custom tip flow without saving.
                    if (position == TipPresenterImpl.getTwentyId(TipPresenterImpl.this)) {
                        presenter = TipPresenterImpl.this;
                        tipsPercent = TipsPercent.TWENTY;
                    } else if (position == TipPresenterImpl.getTwentyFiveId(TipPresenterImpl.this)) {
                        presenter = TipPresenterImpl.this;
                        tipsPercent = TipsPercent.TWENTY_FIVE;
                    } else {
                        if (position != TipPresenterImpl.getNoTipId(TipPresenterImpl.this)) {
                            // Custom tip saves no percentage; the custom flow starts directly, or
                            // nothing happens once the payment view is cleared.
                            if (position == TipPresenterImpl.getCustomTipId(TipPresenterImpl.this)) {
                                TipPaymentView tipPaymentView = TipPresenterImpl.getPaymentMethodView(TipPresenterImpl.this);
                                if (tipPaymentView != null) {
                                    tipPaymentView.selectCustomTip();
                                    return;
                                }
                            } else {
                                // Any position outside 0 to 3, such as NO_POSITION (-1), is logged
                                // and ignored.
                                TipPresenterImpl.getLogger(TipPresenterImpl.this).logError(SelectTipContract.CONSTANTS.getTag(), new Throwable("Unknown TipPercent"));
                            }
                            return;
                        }
                        presenter = TipPresenterImpl.this;
                        tipsPercent = TipsPercent.NO_TIP;
                    }
                    // Shared by the three percentage branches.
                    TipPresenterImpl.accessPersistTipPercent(presenter, tipsPercent);
                }
            }
            // The same list instance is passed on every call.
            tipView.showTips(this.tipPercentOptions, (kotlin.jvm.functions.Function1) new TipSelectedLambda());
        }
    }

    /**
     * Static accessors let the local and anonymous classes reach private members.
     */
    public static final void accessShowTipOptions(TipPresenterImpl presenter) {
        presenter.showTipOptions();
    }

    public static final void accessPersistTipPercent(TipPresenterImpl presenter, TipsPercent tipsPercent) {
        presenter.persistTipPercent(tipsPercent);
    }

    public static final int getTwentyId(TipPresenterImpl presenter) {
        return presenter.twentyId;
    }

    public static final int getTwentyFiveId(TipPresenterImpl presenter) {
        return presenter.twentyFiveId;
    }

    public static final int getNoTipId(TipPresenterImpl presenter) {
        return presenter.noTipId;
    }

    public static final int getCustomTipId(TipPresenterImpl presenter) {
        return presenter.customTipId;
    }

    public static final TipPaymentView getPaymentMethodView(TipPresenterImpl presenter) {
        return presenter.paymentMethodView;
    }

    public static final Logger getLogger(TipPresenterImpl presenter) {
        return presenter.logger;
    }

    public static final Interactor getInteractor(TipPresenterImpl presenter) {
        return presenter.interactor;
    }

    /**
     * logger and paymentStateHolder must be non-null here; the masked constructor supplies shared
     * defaults for them.
     */
    public TipPresenterImpl(TipView tipView, Interactor interactor, TipPaymentView tipPaymentView, StringProvider stringProvider, Logger logger, PaymentStateHolder paymentStateHolder) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(stringProvider, "stringsProvider");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        Intrinsics.checkParameterIsNotNull(paymentStateHolder, "paymentStatusProvider");
        this.interactor = interactor;
        this.paymentMethodView = tipPaymentView;
        this.stringsProvider = stringProvider;
        this.logger = logger;
        this.paymentStatusProvider = paymentStateHolder;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // The label order fixes the positions: 0 twenty, 1 twenty five, 2 custom, 3 none. The id
        // fields must stay in step with it.
        this.tipPercentOptions = kotlin.collections.CollectionsKt.listOf(new String[]{stringProvider.getString(R.string.tip_twenty), stringProvider.getString(R.string.tip_twenty_five), stringProvider.getString(R.string.tip_custom), stringProvider.getString(R.string.tip_none)});
        this.view = tipView;
        // twentyId is left at 0, which is the position of the first label.
        this.twentyFiveId = 1;
        this.customTipId = 2;
        this.noTipId = 3;
    }

    // Bit 16 of mask selects the default logger, bit 32 the default payment state holder.
    public TipPresenterImpl(TipView tipView, Interactor interactor, TipPaymentView tipPaymentView, StringProvider stringProvider, Logger logger, PaymentStateHolder paymentStateHolder, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Other mask bits have no effect; the factory passes 48 to take both defaults.
        this(tipView, interactor, tipPaymentView, stringProvider,
                (mask & 16) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger,
                (mask & 32) != 0 ? PaymentStateProvider.INSTANCE.getStateHolder() : paymentStateHolder);
    }
}
