/*
 * Wires a CustomTipPresenterImpl from a payment method presenter, built with the activity, the
 * navigator's flow listener and the key, and an interactor on the shared expected payment
 * repository.
 */
package com.belnevio.navi.main.tip.custom_tip;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;

public final class CustomTipPresenterFactory {
    public final CustomTipContract.CustomTipPresenter createPresenter(CustomTipContract.CustomTipView view, FragmentActivity activity, String key) {
        CustomTipContract.PaymentMethodPresenter paymentPresenter = new PaymentMethodPresenterImpl(activity, FlowNavigator.INSTANCE.getListener(), key);
        // The null logger with mask 8 makes the extra constructor take the logger from
        // LoggerHolder.
        return new CustomTipPresenterImpl(view, new CustomTipInteractorImpl(ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository()), paymentPresenter, null, 8, null);
    }
}
