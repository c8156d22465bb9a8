/*
 * Connects the payment presenter to the screen flow. Construction hands the activity, flow
 * callback and key to FlowPresenter, whose inherited flow methods the presenter calls directly
 * alongside changePaymentMethod.
 */
package com.belnevio.navi.main.checkout.payment;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.flow.FlowContract.FlowCallback;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentNavigator;

public final class PaymentNavigatorImpl extends FlowPresenter implements PaymentNavigator {
  public PaymentNavigatorImpl(FragmentActivity activity, FlowCallback flowCallback, String key) {
    super(activity, flowCallback, key);
    Intrinsics.checkParameterIsNotNull(key, "key");
  }

  @Override
  public void changePaymentMethod() {
    // Starts the flow with the fixed key returned by PaymentNavigator.Defaults.getChangePaymentMethodKey.
    startFlowWithKey(getChangePaymentMethodKey());
  }

  /**
   * Gives changePaymentMethod and any other caller one source for the key.
   */
  public String getChangePaymentMethodKey() {
    return PaymentNavigator.Defaults.getChangePaymentMethodKey(this);
  }
}
