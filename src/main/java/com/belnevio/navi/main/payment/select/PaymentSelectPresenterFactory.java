/*
 * Wires the selection screen's presenter for a given view and host activity. It builds a router on
 * the flow navigator's listener and the given key, and an interactor over the expected-payment
 * repository, the payments repository and a gift card reader. It also builds a string provider
 * over the activity's resources, then passes all of these to the presenter.
 */
package com.belnevio.navi.main.payment.select;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.flow.FlowContract.FlowCallback;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;

public final class PaymentSelectPresenterFactory {
    public final PaymentSelectContract.PaymentSelectPresenter createPresenter(PaymentSelectContract.PaymentSelectView view, FragmentActivity activity, String key) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // The flow callback is read from the shared FlowNavigator instance at the moment the
        // presenter is created.
        FlowNavigator flowNavigator = FlowNavigator.INSTANCE;
        FlowCallback callback = flowNavigator.getListener();
        PaymentSelectRouterImpl paymentRouter = new PaymentSelectRouterImpl(activity, callback, key);
        ExpectedPaymentContract.ExpectedPaymentWriter expectedPaymentStorage = ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository();
        GiftCardStorage.GiftCardReader giftCardStorage = GiftCardStorageFactory.INSTANCE.create();
        ResourceStringProvider rawStringsProvider = new ResourceStringProvider(activity.getResources());
        PaymentSelectInteractorImpl paymentInteractor = new PaymentSelectInteractorImpl(expectedPaymentStorage, PaymentsRepositoryFactory.INSTANCE.create(), giftCardStorage);
        // Mask 48 is 16 plus 32, so the two null arguments are replaced by the shared payment
        // state holder and the shared logger.
        return (new PaymentSelectPresenterImpl(view, paymentInteractor, paymentRouter, rawStringsProvider, null, null, 48, null));
    }
}
