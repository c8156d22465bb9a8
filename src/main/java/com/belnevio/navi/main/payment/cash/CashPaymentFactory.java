/*
 * Wires the cash payment presenter to its collaborators. It takes the flow callback and both
 * payment stores from their shared singletons, builds a navigator for the given activity and key,
 * and wraps the activity's resources as a string provider. The fragment calls it once, from
 * onCreate.
 */
package com.belnevio.navi.main.payment.cash;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CashPaymentStorage;
import com.belnevio.navi.base.storage.PaymentStoreFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;

public final class CashPaymentFactory {

    public final CashPaymentContract.CashPaymentPresenter createPresenter(CashPaymentContract.CashPaymentView view,
                                                                          FragmentActivity activity, String key) {

        FlowContract.FlowCallback listener = FlowNavigator.INSTANCE.getListener();

        ActualPaymentDao.ActualPaymentDaoCombined actualPaymentStorage = PaymentsRepositoryFactory.INSTANCE.create();

        CashPaymentStorage.CashPaymentStorageFull cashPaymentStorage = PaymentStoreFactory.INSTANCE.getPaymentStore();

        // The key is whatever the caller passes; the fragment supplies the host activity's simple
        // class name.
        CashPaymentNavigatorImpl navigator = new CashPaymentNavigatorImpl(activity, listener, key);

        StringProvider stringsProvider = new ResourceStringProvider(activity.getResources());

        // The arguments null, 16, null select the default-arguments constructor, so the logger
        // comes from LoggerHolder. The combined repository is handed over only through its
        // read-only DAO type.
        return new CashPaymentPresenterImpl(view,
                new CashPaymentInteractorImpl((ActualPaymentDao.ActualPaymentReadDao)
                        actualPaymentStorage, cashPaymentStorage),
                navigator,
                stringsProvider,
                null, 16, null);
    }
}
