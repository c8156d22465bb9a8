package com.belnevio.navi.main.payment.cash.calculate_change;

import android.support.v4.app.k;

import com.belnevio.navi.base.navigation.NavigatorProvider;
import com.belnevio.navi.base.navigation.router.Navigator;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.base.core.FlowPresenter;

public final class CalculateChangeFactory {

    /**
     * Builds fresh instances on every call: a storage-backed interactor and a FlowPresenter for
     * this activity, with key passed through unchanged.
     */
    public final CalculateChangeContract.CalculateChangePresenter create(
            CalculateChangeContract.CalculateChangeView view, k activity, String key) {
        FlowPresenter flowPresenter = new FlowPresenter(activity, (Navigator) NavigatorProvider.INSTANCE.getNavigator(), key);
        return new CalculateChangePresenterImpl(view,
                new ChangeInteractorImpl(PaymentsRepositoryFactory.INSTANCE.getActualPaymentDao()), flowPresenter);
    }
}
