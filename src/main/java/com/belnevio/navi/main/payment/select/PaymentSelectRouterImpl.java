/*
 * Turns each navigation request of the selection screen into a flow start. Every navigateTo method
 * looks up its fixed key through RouterKeys and passes it to startFlowWithKey, inherited from
 * FlowPresenter, which was built with the activity, flow callback and screen key.
 */
package com.belnevio.navi.main.payment.select;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowContract.FlowCallback;

public final class PaymentSelectRouterImpl extends FlowPresenter implements PaymentSelectContract.PaymentSelectRouter {
    public PaymentSelectRouterImpl(FragmentActivity activity, FlowCallback listener, String key) {
        super(activity, listener, key);
        Intrinsics.checkParameterIsNotNull(key, "key");
    }

    /**
     * Example: navigateToGiftCard starts the flow keyed giftCardPayment; the other four methods
     * follow the same pattern with their own keys.
     */
    @Override
    public void navigateToGiftCard() {
        this.startFlowWithKey(this.getGiftCardKey());
    }

    @Override
    public void navigateToCashSplit() {
        this.startFlowWithKey(this.getCashSplitKey());
    }

    @Override
    public void navigateToCash() {
        this.startFlowWithKey(this.getCashKey());
    }

    /**
     * Each getter only forwards to RouterKeys, so changing a key string there changes both what
     * the getter returns and which flow is started.
     */
    public String getCreditCardKey() {
        return PaymentSelectContract.PaymentSelectRouter.RouterKeys.creditCardKey(this);
    }

    public String getCreditCardSplitKey() {
        return PaymentSelectContract.PaymentSelectRouter.RouterKeys.creditCardSplitKey(this);
    }

    public String getGiftCardKey() {
        return PaymentSelectContract.PaymentSelectRouter.RouterKeys.giftCardKey(this);
    }

    public String getCashSplitKey() {
        return PaymentSelectContract.PaymentSelectRouter.RouterKeys.cashSplitKey(this);
    }

    public String getCashKey() {
        return PaymentSelectContract.PaymentSelectRouter.RouterKeys.cashKey(this);
    }

    @Override
    public void navigateToCreditCard() {
        this.startFlowWithKey(this.getCreditCardKey());
    }

    @Override
    public void navigateToCreditCardSplit() {
        this.startFlowWithKey(this.getCreditCardSplitKey());
    }
}
