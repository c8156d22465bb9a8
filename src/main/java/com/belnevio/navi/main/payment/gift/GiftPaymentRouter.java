/*
 * Turns the navigator's three destinations into flow starts: each navigate method gets its fixed
 * screen name from NavigatorDefaults and passes it to FlowPresenter's startFlowWithKey. The
 * constructor hands the activity, flow callback and key to FlowPresenter.
 */
package com.belnevio.navi.main.payment.gift;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.core.FlowPresenter;

public final class GiftPaymentRouter extends FlowPresenter implements GiftPaymentContract.GiftPaymentNavigator {
    /**
     * These public wrappers give the router the contract's fixed names "changePaymentMethod",
     * "default" and "giftPaymentSuccess".
     */
    public String changePaymentScreenName() {
        return NavigatorDefaults.changePaymentScreenName(this);
    }

    public String defaultScreenName() {
        return NavigatorDefaults.defaultScreenName(this);
    }

    public String giftPaymentSuccessScreenName() {
        return NavigatorDefaults.giftPaymentSuccessScreenName(this);
    }

    public GiftPaymentRouter(FragmentActivity fragmentActivity, FlowContract.FlowCallback flowCallback, String key) {
        super(fragmentActivity, flowCallback, key);
    }

    @Override
    public void navigateToGiftPaymentSuccess() {
        startFlowWithKey(giftPaymentSuccessScreenName());
    }

    @Override
    public void navigateToChangePaymentMethod() {
        startFlowWithKey(changePaymentScreenName());
    }

    @Override
    public void navigateToDefault() {
        startFlowWithKey(defaultScreenName());
    }
}
