/*
 * Builds the presenter for the gift payment screen. It wires a GiftPaymentPresenter to its view, a
 * GiftPaymentInteractor over three storages, a string provider on the given resources, a device
 * service on the activity, a router, and the shared payment state holder and logger. Each call
 * makes a new router, interactor, string provider and device service. The flow listener, storages,
 * state holder and logger are taken from their INSTANCE holders.
 */
package com.belnevio.navi.main.payment.gift;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.ingenico.DefaultDeviceService;
import com.belnevio.navi.base.payment.IngenicoSettings;
import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.GiftPaymentStorage;
import com.belnevio.navi.base.storage.GiftPaymentStorageFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;

public final class GiftPaymentFactory {
    public final GiftPaymentContract.ChangePaymentListener createPresenter(GiftPaymentContract.GiftPaymentView giftPaymentView, FragmentActivity fragmentActivity, Resources resources, String key) {
        FlowContract.FlowCallback flowCallback = FlowNavigator.INSTANCE.getListener();
        ResourceStringProvider stringProvider = new ResourceStringProvider(resources);
        // The key passed in becomes the router's flow key, together with the listener read from
        // FlowNavigator at call time; the fragment passes its host activity's simple class name.
        GiftPaymentRouter router = new GiftPaymentRouter(fragmentActivity, flowCallback, key);
        GiftCardStorage.GiftCardStore giftCardStore = GiftCardStorageFactory.INSTANCE.create();
        GiftPaymentStorage.GiftPaymentWriter giftPaymentWriter = GiftPaymentStorageFactory.INSTANCE.create();
        ActualPaymentDao.ActualPaymentReadDao actualPaymentReadDao = PaymentsRepositoryFactory.INSTANCE.create();
        DefaultDeviceService deviceService = new DefaultDeviceService(fragmentActivity, new IngenicoSettings(null, null, null, null, null, 31, null), null, 4, null);
        return new GiftPaymentPresenter(giftPaymentView, new GiftPaymentInteractor(giftCardStore, giftPaymentWriter, actualPaymentReadDao), stringProvider, deviceService, router, com.belnevio.navi.base.payment.state.PaymentStateProvider.INSTANCE.getStateHolder(), com.belnevio.navi.base.logging.LoggerHolder.INSTANCE.getLogger());
    }
}
