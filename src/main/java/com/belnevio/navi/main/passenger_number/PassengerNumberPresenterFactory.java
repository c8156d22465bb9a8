/*
 * Assembles a PassengerNumberPresenter from the screen, a fresh PassengerNumberLifecycle, and a
 * plain FlowPresenter built from the activity, FlowNavigator's shared listener and the key. All
 * three parameters are null-checked first.
 */
package com.belnevio.navi.main.passenger_number;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowContract;
import com.belnevio.navi.base.flow.FlowNavigator;

public final class PassengerNumberPresenterFactory {
    public final PassengerNumberContract.Presenter createPresenter(PassengerNumberContract.Screen view, FragmentActivity activity, String key) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(key, "key");
        FlowContract.FlowCallback listener = FlowNavigator.INSTANCE.getListener();
        // The key given here is the one the fragment takes from its activity's class name.
        FlowPresenter navigator = new FlowPresenter(activity, listener, key);

        PassengerNumberContract.Lifecycle lifecycle = new PassengerNumberLifecycle();
        return new PassengerNumberPresenter(view, lifecycle, navigator);
    }
}
