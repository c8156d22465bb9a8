/*
 * Keeps the cash amount typed on the change screen as a plain integer and keeps the view in step
 * with it. start registers itself as the keyboard listener and loads the last stored amount. Digit
 * and delete keys then edit the number, and confirm saves it and advances the flow once the save
 * completes. The load and save subscriptions go into one CompositeDisposable that destroy clears,
 * together with the interactor and flow callback. After that, view and flow callbacks are skipped
 * because both references are null.
 */
package com.belnevio.navi.main.payment.cash.calculate_change;

import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.main.keyboard.KeyboardContract;

public final class CalculateChangePresenterImpl implements KeyboardContract.KeyboardListener,
        CalculateChangeContract.CalculateChangePresenter {
    /**
     * maxDigits caps how many digits onDigit will append, and base is the decimal shift used both
     * to append and to delete a digit.
     */
    private final int maxDigits;
    private final int base;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private int amount;
    private CalculateChangeContract.CalculateChangeView view;
    private final CalculateChangeContract.ChangeInteractor interactor;
    private FlowView flowCallback;
    private final Logger logger;

    public CalculateChangePresenterImpl(CalculateChangeContract.CalculateChangeView view,
            CalculateChangeContract.ChangeInteractor interactor, FlowView flowCallback,
            Logger logger) {
        this.view = view;
        this.interactor = interactor;
        this.flowCallback = flowCallback;
        this.logger = logger;
        maxDigits = 5;
        base = 10;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public CalculateChangePresenterImpl(CalculateChangeContract.CalculateChangeView view,
            CalculateChangeContract.ChangeInteractor interactor, FlowView flowCallback) {
        // Convenience constructor that takes the shared logger from LoggerHolder.
        this(view, interactor, flowCallback, LoggerHolder.INSTANCE.getLogger());
    }

    @Override
    public void start() {
        CalculateChangeContract.CalculateChangeView currentView = this.view;
        if (currentView != null) {
            currentView.setListener(this);
        }
        // The stored amount is read through applyIoSchedulers and added to disposables, so destroy
        // can cancel a load that is still pending.
        disposables.add(RxExtensionsKt.applyIoSchedulers(interactor.observeCashAmount()).subscribe(new io.reactivex.functions.Consumer<Integer>() {
            @Override
            public final void accept(Integer cashAmount) {
                // The loaded value replaces anything typed before it arrived, so editing continues
                // from the saved amount.
                amount = cashAmount.intValue();
                CalculateChangeContract.CalculateChangeView target = view;
                if (target != null) {
                    target.showCashAmount("$" + AmountUtilsKt.formatPrice(amount));
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // On a read error the screen shows zero, and amount is set to zero to match, so the
                // next keypress starts from what the user sees.
                logger.logError(CalculateChangeContract.logTag.getTAG(), throwable);
                amount = 0;
                CalculateChangeContract.CalculateChangeView target = view;
                if (target != null) {
                    target.showCashAmount("$" + AmountUtilsKt.formatPrice(0));
                }
            }
        }));
    }

    @Override
    public void onDigit(int digit) {
        // Append the digit only while the amount is shorter than the digit limit
        if (AmountUtilsKt.digitCount(amount) < maxDigits) {
            // Shifts left one decimal place and adds the digit; for example amount 12 and digit 5
            // gives 12 * 10 + 5 = 125.
            amount = amount * base + digit;
        }
        // The view is refreshed even when the digit was refused, so the display always shows the
        // current amount.
        CalculateChangeContract.CalculateChangeView currentView = this.view;
        if (currentView != null) {
            currentView.showCashAmount("$" + AmountUtilsKt.formatPrice(amount));
        }
    }

    @Override
    public void onDelete() {
        // Integer division drops the last digit: 125 becomes 12, 7 becomes 0, and 0 stays 0, so
        // deleting on an empty amount changes nothing.
        amount /= base;
        CalculateChangeContract.CalculateChangeView currentView = this.view;
        if (currentView != null) {
            currentView.showCashAmount("$" + AmountUtilsKt.formatPrice(amount));
        }
    }

    @Override
    public void destroy() {
        // Clearing disposables first cancels a pending load or save before the view and flow
        // references are dropped.
        disposables.clear();
        interactor.clear();
        view = null;
        FlowView currentCallback = this.flowCallback;
        if (currentCallback != null) {
            currentCallback.clear();
        }
        this.flowCallback = null;
    }

    @Override
    public void onConfirm() {
        // Saves the amount as it stands at confirm time; startFlow runs only after the save
        // completes, and a failed save is only logged, so the flow does not advance.
        disposables.add(RxExtensionsKt.applyIoSchedulers(interactor.saveChange(amount)).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                FlowView callback = flowCallback;
                if (callback != null) {
                    callback.startFlow();
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                logger.logError(CalculateChangeContract.logTag.getTAG(), throwable);
            }
        }));
    }
}
