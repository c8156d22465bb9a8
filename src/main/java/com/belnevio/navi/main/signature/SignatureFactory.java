/*
 * Builds a SignaturePresenterImpl wired to a FlowPresenter for the given activity and key, and to
 * an interactor backed by the shared payment service.
 */
package com.belnevio.navi.main.signature;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.main.signature.SignatureContract.SignaturePresenter;
import com.belnevio.navi.main.signature.SignatureContract.SignatureScreen;

public final class SignatureFactory {

    public final SignaturePresenter create(
        SignatureScreen view,
        FragmentActivity activity,
        String key) {

        FlowView flowView = new FlowPresenter(activity,
            FlowNavigator.INSTANCE.getListener(), key);
        // Mask 8 with a null logger makes the presenter's defaulting constructor use the shared
        // logger instead of the passed null.
        return new SignaturePresenterImpl(
            view,
            new SignatureInteractorImpl(PaymentServiceFactory.INSTANCE.getPaymentService()),
            flowView, null, 8, null);
    }
}
