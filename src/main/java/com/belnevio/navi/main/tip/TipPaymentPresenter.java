/*
 * Turns each payment choice into a flow start. Every select method passes its fixed key from
 * TipPaymentViewDefaults to the inherited startFlowWithKey. The activity, flow callback and key
 * given to the constructor go to FlowPresenter unchanged.
 */
package com.belnevio.navi.main.tip;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.main.tip.SelectTipContract.TipPaymentView;

public final class TipPaymentPresenter extends FlowPresenter implements TipPaymentView {
    @Override
    public void selectCreditCard() {
        // Starts the flow registered under "creditCardPayment"; the other select methods follow
        // the same pattern with their own key.
        startFlowWithKey(creditCardKey());
    }

    @Override
    public void selectCustomTip() {
        startFlowWithKey(customTipKey());
    }

    public String creditCardKey() {
        return TipPaymentView.TipPaymentViewDefaults.creditCardKey(this);
    }

    public String customTipKey() {
        return TipPaymentView.TipPaymentViewDefaults.customTipKey(this);
    }

    @Override
    public void selectCash() {
        startFlowWithKey(cashKey());
    }

    public String cashKey() {
        return TipPaymentView.TipPaymentViewDefaults.cashKey(this);
    }

    @Override
    public void selectGiftCard() {
        startFlowWithKey(giftCardKey());
    }

    public String giftCardKey() {
        return TipPaymentView.TipPaymentViewDefaults.giftCardKey(this);
    }

    public TipPaymentPresenter(FragmentActivity activity, FlowContract.FlowCallback listener, String key) {
        super(activity, listener, key);
        // The null check on key runs only after the superclass constructor has already received
        // it.
        Intrinsics.checkParameterIsNotNull(key, "key");
    }
}
