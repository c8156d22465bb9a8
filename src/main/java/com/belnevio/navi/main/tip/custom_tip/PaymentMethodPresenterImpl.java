/*
 * Starts the card or cash payment flow through its FlowPresenter base, passing each a fixed flow
 * key; the activity, callback and key given to the constructor go straight to that base.
 */
package com.belnevio.navi.main.tip.custom_tip;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.core.FlowPresenter;

public final class PaymentMethodPresenterImpl extends FlowPresenter
        implements CustomTipContract.PaymentMethodPresenter {
    public String getCreditCardKey() {
        return CustomTipContract.PaymentMethodPresenter.PaymentMethodPresenterKeys.getCreditCardKey(this);
    }

    public String getCashKey() {
        return CustomTipContract.PaymentMethodPresenter.PaymentMethodPresenterKeys.getCashKey(this);
    }

    public PaymentMethodPresenterImpl(FragmentActivity activity, FlowContract.FlowCallback callback, String key) {
        super(activity, callback, key);
    }

    @Override
    public void selectCreditCard() {
        this.startFlowWithKey(this.getCreditCardKey());
    }

    @Override
    public void selectCash() {
        this.startFlowWithKey(this.getCashKey());
    }
}
