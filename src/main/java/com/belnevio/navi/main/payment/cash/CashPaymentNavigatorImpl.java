/*
 * Routes the cash screen's two exits by starting a flow with a fixed key, using the behavior
 * inherited from FlowPresenter. The key strings come from the static defaults in
 * CashPaymentContract.
 */
package com.belnevio.navi.main.payment.cash;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.core.FlowPresenter;

public final class CashPaymentNavigatorImpl extends FlowPresenter
        implements CashPaymentContract.CashPaymentNavigator {
    public CashPaymentNavigatorImpl(FragmentActivity activity,
                                    FlowContract.FlowCallback listener, String key) {
        super(activity, listener, key);
    }

    @Override
    public void showChangePaymentMethod() {
        // Starts the flow keyed "changePaymentMethod".
        startFlowWithKey(this.getChangePaymentMethodKey());
    }

    public String getChangePaymentMethodKey() {
        return CashPaymentContract.CashPaymentNavigator.CashPaymentNavigatorDefaults.getChangePaymentMethodKey(this);
    }

    @Override
    public void showCalculateChange() {
        // Starts the flow keyed "calculateChange".
        startFlowWithKey(this.getCalculateChangeKey());
    }

    public String getCalculateChangeKey() {
        return CashPaymentContract.CashPaymentNavigator.CashPaymentNavigatorDefaults.getCalculateChangeKey(this);
    }
}
