package com.belnevio.navi.main.payment.select;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.flow.FlowContract.FlowCallback;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;

/**
 * Wires the presenter to the real router, the payment storages and resource-backed strings.
 */
public final class PaymentSelectPresenterFactory {
    public final PaymentSelectContract.PaymentSelectPresenter createPresenter(PaymentSelectContract.PaymentSelectView view, FragmentActivity activity, String key) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(key, "key");
        FlowNavigator flowNavigator = FlowNavigator.INSTANCE;
        // The router reports to the listener currently held by the shared FlowNavigator.
        FlowCallback callback = (FlowCallback) flowNavigator.getListener();
        PaymentSelectRouterImpl paymentRouter = new PaymentSelectRouterImpl(activity, callback, key);
        ExpectedPaymentContract.ExpectedPaymentWriter expectedPaymentStorage = (ExpectedPaymentContract.ExpectedPaymentWriter) ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository();
        GiftCardStorage.GiftCardReader giftCardStorage = (GiftCardStorage.GiftCardReader) GiftCardStorageFactory.INSTANCE.create();
        ResourceStringProvider rawStringsProvider = new ResourceStringProvider(activity.getResources());
        PaymentSelectInteractorImpl paymentInteractor = new PaymentSelectInteractorImpl(expectedPaymentStorage, (ActualPaymentDao.ActualPaymentReadDao) PaymentsRepositoryFactory.INSTANCE.create(), giftCardStorage);
        // Mask 48 is 16 | 32, so the two nulls passed here are replaced by the default state
        // holder and logger. The last null is only the constructor marker.
        return ((PaymentSelectContract.PaymentSelectPresenter)new PaymentSelectPresenterImpl(view, paymentInteractor, ((PaymentSelectContract.PaymentSelectRouter)paymentRouter), ((StringProvider)rawStringsProvider), null, null, 48, null));
    }
}
