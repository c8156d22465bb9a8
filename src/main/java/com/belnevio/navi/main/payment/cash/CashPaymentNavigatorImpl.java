package com.belnevio.navi.main.payment.cash;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.core.FlowPresenter;

/**
 * Starts the next flow by key. Both keys come from the contract's defaults.
 */
public final class CashPaymentNavigatorImpl extends FlowPresenter
        implements CashPaymentContract.CashPaymentNavigator {
    public CashPaymentNavigatorImpl(FragmentActivity activity,
                                    FlowContract.FlowCallback listener, String key) {
        super(activity, listener, key);
    }

    @Override
    public void showChangePaymentMethod() {
        startFlowWithKey(this.getChangePaymentMethodText());
    }

    /**
     * Delegates to the contract defaults so the key strings are defined in one place.
     */
    public String getChangePaymentMethodText() {
        return CashPaymentContract.CashPaymentNavigator.CashPaymentNavigatorDefaults.getChangePaymentMethodText(this);
    }

    @Override
    public void showCalculateChange() {
        startFlowWithKey(this.getCalculateChangeText());
    }

    public String getCalculateChangeText() {
        return CashPaymentContract.CashPaymentNavigator.CashPaymentNavigatorDefaults.getCalculateChangeText(this);
    }
}
