package com.belnevio.navi.main.payment.cash.calculate_change;

import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.flow.FlowCallback;
import com.belnevio.navi.main.keyboard.KeyboardContract;

public final class CalculateChangePresenterImpl implements KeyboardContract.KeyboardListener,
        CalculateChangeContract.CalculateChangePresenter {
    private final int maxDigits;
    private final int base;
    private final a.a.b.a_2 disposables;
    private int amount;
    private CalculateChangeContract.CalculateChangeView view;
    private final CalculateChangeContract.ChangeInteractor interactor;
    private FlowCallback flowCallback;
    private final Logger logger;

    public CalculateChangePresenterImpl(CalculateChangeContract.CalculateChangeView view,
            CalculateChangeContract.ChangeInteractor interactor, FlowCallback flowCallback,
            Logger logger) {
        this.view = view;
        this.interactor = interactor;
        this.flowCallback = flowCallback;
        this.logger = logger;
        // With base 10 and at most five digits, the amount stays at or below 99999.
        maxDigits = 5;
        base = 10;
        disposables = new a.a.b.a_2();
    }

    public CalculateChangePresenterImpl(CalculateChangeContract.CalculateChangeView view,
            CalculateChangeContract.ChangeInteractor interactor, FlowCallback flowCallback) {
        this(view, interactor, flowCallback, LoggerHolder.Companion.getLogger());
    }

    @Override
    public void start() {
        CalculateChangeContract.CalculateChangeView currentView = this.view;
        if (currentView != null) {
            currentView.setListener(this);
        }
        // Each stored update replaces the amount being typed, so keystrokes made before an
        // emission are lost.
        disposables.a(RxExtensionsKt.applySchedulers(interactor.observeCashAmount()).a(new a.a.d.d<Integer>() {
            @Override
            public final void a(Integer cashAmount) {
                amount = cashAmount.intValue();
                CalculateChangeContract.CalculateChangeView target = view;
                if (target != null) {
                    target.showCashAmount("$" + AmountUtilsKt.formatAmount(amount));
                }
            }
        }, new a.a.d.d<Throwable>() {
            @Override
            public final void a(Throwable throwable) {
                // On a read error the screen shows zero, but amount keeps its last value, so the
                // next keypress builds on that.
                logger.error(CalculateChangeContract.logTag.getTAG(), throwable);
                CalculateChangeContract.CalculateChangeView target = view;
                if (target != null) {
                    target.showCashAmount("$" + AmountUtilsKt.formatAmount(0));
                }
            }
        }));
    }

    @Override
    public void onDigit(int digit) {
        // Append the digit only while the amount is shorter than the digit limit
        if (AmountUtilsKt.countDigits(amount) < maxDigits) {
            // Example: 123 with digit 4 becomes 123 * 10 + 4 = 1234. At the limit the digit is
            // dropped, but the text is refreshed anyway.
            amount = amount * base + digit;
        }
        CalculateChangeContract.CalculateChangeView currentView = this.view;
        if (currentView != null) {
            currentView.showCashAmount("$" + AmountUtilsKt.formatAmount(amount));
        }
    }

    @Override
    public void onDelete() {
        // Integer division drops the last digit: 1234 becomes 123, and 0 stays 0, so deleting on
        // an empty amount changes nothing.
        amount /= base;
        CalculateChangeContract.CalculateChangeView currentView = this.view;
        if (currentView != null) {
            currentView.showCashAmount("$" + AmountUtilsKt.formatAmount(amount));
        }
    }

    /**
     * Releases the view and the flow callback. Callbacks that fire afterwards see null and skip
     * their view and flow work.
     */
    @Override
    public void destroy() {
        disposables.c();
        interactor.clear();
        view = null;
        FlowCallback currentCallback = this.flowCallback;
        if (currentCallback != null) {
            currentCallback.clear();
        }
        this.flowCallback = null;
    }

    @Override
    public void onConfirm() {
        // Saves the amount as it stands at tap time. On success only the flow callback moves on.
        // On error it is only logged and the screen stays put.
        disposables.a(RxExtensionsKt.applySchedulers(interactor.saveChange(amount)).a(new a.a.d.a_2() {
            @Override
            public final void a() {
                FlowCallback callback = flowCallback;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, new a.a.d.d<Throwable>() {
            @Override
            public final void a(Throwable throwable) {
                logger.error(CalculateChangeContract.logTag.getTAG(), throwable);
            }
        }));
    }
}
