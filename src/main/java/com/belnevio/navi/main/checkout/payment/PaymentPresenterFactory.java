/*
 * Wires one payment screen. It builds a navigator from the activity, the global flow listener and
 * the key, and an interactor over the payment, expected-payment and gift card storages. The
 * presenter then receives these together with the view, the shared notifier from ObserverHolder
 * and a string provider over the resources.
 */
package com.belnevio.navi.main.checkout.payment;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentPresenter;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentView;

public final class PaymentPresenterFactory {
    public final PaymentPresenter create(PaymentView view, Resources res,FragmentActivity activity, String key) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(res, "resources");
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Intrinsics.checkParameterIsNotNull(key, "key");
    PaymentNavigatorImpl navigator = new PaymentNavigatorImpl(activity, FlowNavigator.INSTANCE.getListener(), key);
    PaymentInteractorImpl interactor = new PaymentInteractorImpl(PaymentsRepositoryFactory.INSTANCE.create(), ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository(), GiftCardStorageFactory.INSTANCE.create());
    // Passing a null logger with mask 32 makes the synthetic constructor take LoggerHolder's
    // logger; the last null fills the marker parameter.
    PaymentPresenterImpl presenter = new PaymentPresenterImpl(view, interactor, ObserverHolder.INSTANCE.getNotifier(), new ResourceStringProvider(res), navigator, null, 32, null);
    return presenter;
  }
}
