/*
 * Wires up the credit payment presenter. It gathers shared singletons (flow listener, payment
 * service, payment storages, payment state holder and logger), builds a string provider from the
 * resources and a flow presenter keyed by the caller's key, and passes them, with a device service
 * for the activity, into a new CreditPaymentPresenter. Each call builds new string provider, flow
 * presenter, device service and repository objects.
 */
package com.belnevio.navi.main.payment.credit;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.ingenico.DefaultDeviceService;
import com.belnevio.navi.base.ingenico.IngenicoDevice;
import com.belnevio.navi.base.payment.IngenicoSettings;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CurrentTripPaymentApi;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.main.payment.credit.PaymentContract.PaymentFlow;
import com.belnevio.navi.main.payment.credit.PaymentContract.PaymentView;

public final class CreditPaymentPresenterFactory {

  public final PaymentFlow createPresenter(PaymentView view, FragmentActivity activity, Resources resources, String key) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Intrinsics.checkParameterIsNotNull(resources, "resources");
    Intrinsics.checkParameterIsNotNull(key, "key");
    // Shared flow listener from FlowNavigator, handed to the flow presenter along with the key.
    FlowContract.FlowCallback flowCallback = FlowNavigator.INSTANCE.getListener();
    ResourceStringProvider stringProvider = new ResourceStringProvider(resources);
    FlowPresenter flowPresenter = new FlowPresenter(activity, flowCallback, key);
    CurrentTripPaymentApi.CurrentTripPaymentService paymentService = PaymentServiceFactory.INSTANCE.getPaymentService();
    ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage = PaymentsRepositoryFactory.INSTANCE.create();
    ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage = ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository();
    IngenicoDevice.DeviceOperations deviceOperations = new DefaultDeviceService(activity,
        new IngenicoSettings(null, null, null, null, null, 31, null), null, 4, null);
    // Mask 8 in the repository call makes it take the location tracker from LocationTrackerHolder
    // in place of the null passed before it.
    return new CreditPaymentPresenter(view, new CreditPaymentRepository(paymentService, actualPaymentStorage, expectedPaymentStorage, null, 8, null), stringProvider, deviceOperations, flowPresenter, com.belnevio.navi.base.payment.state.PaymentStateProvider.INSTANCE.getStateHolder(), com.belnevio.navi.base.logging.LoggerHolder.INSTANCE.getLogger());
  }
}
