/*
 * Wires up a LaunchPresenter. A LaunchMessenger built from the activity, FlowNavigator's listener
 * and the key acts as navigator, and DefaultActivationService supplies the status.
 */
package com.belnevio.navi.main.launch;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.logging.Logger;

public final class LaunchPresenterFactory {
    public final LaunchContract.Presenter createPresenter(LaunchContract.RetryView view, FragmentActivity activity, String key) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(key, "key");
        LaunchMessenger messenger = new LaunchMessenger(activity, FlowNavigator.INSTANCE.getListener(), key);

        DefaultActivationService service = new DefaultActivationService();
        // The null logger together with mask 8 makes LaunchPresenter take its logger from
        // LoggerHolder instead.
        return (LaunchContract.Presenter) (new LaunchPresenter(view, (LaunchContract.ActivationService) service, (LaunchContract.ActivationView) messenger, (Logger) null, 8, (DefaultConstructorMarker) null));
    }
}
