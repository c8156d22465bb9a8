/*
 * Wires the change screen together: the presenter gets the view, an interactor over a payments
 * repository, and a flow presenter built from the activity, the shared navigator listener and the
 * key.
 */
package com.belnevio.navi.main.payment.cash.calculate_change;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.base.core.FlowPresenter;

public final class CalculateChangeFactory {

    public final CalculateChangeContract.CalculateChangePresenter create(
            CalculateChangeContract.CalculateChangeView view, FragmentActivity activity, String key) {
        // The fragment passes its host activity's simple class name as the key.
        FlowPresenter flowPresenter = new FlowPresenter(activity, FlowNavigator.INSTANCE.getListener(), key);
        return new CalculateChangePresenterImpl(view,
                new ChangeInteractorImpl(PaymentsRepositoryFactory.INSTANCE.create()), flowPresenter);
    }
}
