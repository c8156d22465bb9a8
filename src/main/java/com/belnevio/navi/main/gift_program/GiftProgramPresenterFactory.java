/*
 * Wires a gift program presenter. It takes the flow callback and the expected-payment repository
 * from their shared providers, builds a FlowPresenter for the activity and key, and builds a
 * GiftProgramInteractor over the repository. The presenter is created with mask 24, which makes it
 * use the shared logger and payment state holder instead of the nulls passed here.
 */
package com.belnevio.navi.main.gift_program;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.flow.FlowContract.FlowCallback;
import com.belnevio.navi.base.payment.state.PaymentStateHolder;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;

public final class GiftProgramPresenterFactory {

    public final GiftProgramContract.Presenter createPresenter(final GiftProgramContract.View view, FragmentActivity activity, String activityId) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(activityId, "key");

        // A new FlowPresenter and interactor are made per call, so each presenter owns its own
        // navigator and program list.
        FlowCallback listener = FlowNavigator.INSTANCE.getListener();
        ExpectedPaymentContract.ExpectedPaymentWriter paymentStorage = ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository();
        FlowView flowNavigator = new FlowPresenter(activity, listener, activityId);
        final GiftProgramContract.Interactor interactor = new GiftProgramInteractor(paymentStorage);
        return (GiftProgramContract.Presenter)(new GiftProgramPresenter(view, interactor, flowNavigator, (Logger)null, (PaymentStateHolder)null, 24, (DefaultConstructorMarker)null));
    }
}
