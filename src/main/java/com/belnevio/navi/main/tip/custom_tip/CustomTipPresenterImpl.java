/*
 * Drives the custom tip screen: it acts as the keyboard listener, builds the tip amount digit by
 * digit, and shows it as a formatted price prefixed with '$'. onResult must run first, since its
 * load seeds both the amount and the payment method that onConfirm later switches on. Confirming
 * saves the amount and starts the card or cash flow. clear disposes every pending subscription and
 * drops the view and payment presenter.
 */
package com.belnevio.navi.main.tip.custom_tip;

import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.main.keyboard.KeyboardContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomTipPresenterImpl
        implements KeyboardContract.KeyboardListener, CustomTipContract.CustomTipPresenter {
    /**
     * The tip as entered, changed in base 10 one digit at a time, and replaced by the stored tip
     * amount when the first load completes.
     */
    private int amount;
    private CustomTipContract.CustomTipView view;
    private final CustomTipContract.CustomTipInteractor interactor;
    private CustomTipContract.PaymentMethodPresenter paymentPresenter;
    private final Logger logger;
    /**
     * Cap on the digits onDigit accepts.
     */
    private final int maxDigits;
    private final int base;
    private final CompositeDisposable disposables;

    public CustomTipPresenterImpl(CustomTipContract.CustomTipView view, CustomTipContract.CustomTipInteractor interactor, CustomTipContract.PaymentMethodPresenter paymentPresenter, Logger logger) {
        this.view = view;
        this.interactor = interactor;
        this.paymentPresenter = paymentPresenter;
        this.logger = logger;
        this.maxDigits = 5;
        this.base = 10;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onResult() {
        CustomTipContract.CustomTipView tipView = this.view;
        if (tipView != null) {
            // The presenter itself is the keyboard listener, so key presses arrive at onDigit,
            // onDelete and onConfirm.
            tipView.setPaymentListener(this);
        }

        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable()).subscribe(new Action() {
            @Override
            public final void run() {
                // Overwrites anything typed before the load completed with the stored tip amount.
                amount = interactor.getTipAmount();
                CustomTipContract.CustomTipView currentView = view;
                if (currentView != null) {
                    currentView.showAmount('$' + AmountUtilsKt.formatPrice(amount));
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Logger errorLogger = logger;
                String tag = CustomTipContract.tags.getTag();
                errorLogger.logError(tag, it);
            }
        }));
    }

    @Override
    public void onDigit(int digit) {
        // Appends the digit only while fewer than five digits are held: 123 with 4 becomes 1234,
        // while at five digits, such as 12345, the digit is dropped but the amount is still shown
        // again.
        if (AmountUtilsKt.digitCount(this.amount) < this.maxDigits) {
            this.amount = this.amount * this.base + digit;
        }

        CustomTipContract.CustomTipView tipView = this.view;
        if (tipView != null) {
            tipView.showAmount('$' + AmountUtilsKt.formatPrice(this.amount));
        }

    }

    @Override
    public void onDelete() {
        // Integer division drops the last digit: 1234 becomes 123, and 0 stays 0.
        this.amount /= this.base;
        CustomTipContract.CustomTipView tipView = this.view;
        if (tipView != null) {
            tipView.showAmount('$' + AmountUtilsKt.formatPrice(this.amount));
        }

    }

    @Override
    public void clear() {
        // Disposing first keeps pending load and save callbacks from reaching the view or payment
        // presenter after they are dropped.
        this.disposables.clear();
        this.interactor.clear();
        this.view = null;
        CustomTipContract.PaymentMethodPresenter presenter = this.paymentPresenter;
        if (presenter != null) {
            presenter.clear();
        }

        this.paymentPresenter = null;
    }

    @Override
    public void onConfirm() {
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.loadExpectedPayment(this.amount)).subscribe(new Action() {
            @Override
            public final void run() {
                // The payment type comes from the load started in onResult; if that load has not
                // completed, the type is UNDEFINED and the default branch logs an error instead of
                // starting a flow.
                PaymentMethod paymentMethod = interactor.getPaymentType();

                switch (paymentMethod) {
                    default:
                        Logger errorLogger = logger;
                        String tag = CustomTipContract.tags.getTag();
                        errorLogger.logError(tag, new Throwable("Wrong Payment Method"));
                        break;
                    case CREDIT:
                        CustomTipContract.PaymentMethodPresenter presenter = paymentPresenter;
                        if (presenter != null) {
                            presenter.selectCreditCard();
                            break;
                        }
                        break;
                    case CASH:
                        presenter = paymentPresenter;
                        if (presenter != null) {
                            presenter.selectCash();
                        }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Logger errorLogger = logger;
                String tag = CustomTipContract.tags.getTag();
                errorLogger.logError(tag, it);
            }
        }));
    }

    // Uses the shared logger when bit 8 of the mask marks the logger as omitted.
    public CustomTipPresenterImpl(CustomTipContract.CustomTipView view, CustomTipContract.CustomTipInteractor interactor, CustomTipContract.PaymentMethodPresenter paymentPresenter, Logger logger, int mask, DefaultConstructorMarker marker) {
        this(view, interactor, paymentPresenter, (mask & 8) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }
}
