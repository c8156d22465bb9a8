/*
 * Builds the tip presenter and its collaborators. These are a TipPaymentPresenter with the shared
 * flow listener and the given key, a TipInteractor over the shared expected payment repository,
 * and a string provider over the activity's resources.
 */
package com.belnevio.navi.main.tip;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.main.tip.SelectTipContract.TipPresenter;
import com.belnevio.navi.main.tip.SelectTipContract.TipView;

public final class TipPresenterFactory {
    public final TipPresenter create(TipView view, FragmentActivity activity, String key) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(key, "key");
        TipPaymentPresenter tipPaymentPresenter = new TipPaymentPresenter(activity, FlowNavigator.INSTANCE.getListener(), key);
        ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentRepository = ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository();
        StringProvider resourceStringProvider = new ResourceStringProvider(activity.getResources());
        // Mask 48 sets bits 16 and 32, so the two nulls passed for logger and state holder are
        // replaced by the shared defaults.
        return new TipPresenterImpl(view, new TipInteractor(expectedPaymentRepository), tipPaymentPresenter, resourceStringProvider, null, null, 48, null);
    }
}
