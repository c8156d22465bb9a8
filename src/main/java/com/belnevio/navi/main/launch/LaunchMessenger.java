/*
 * Turns activation results into flow navigation through the FlowPresenter it extends: each
 * callback starts a flow with the fixed key from LaunchContract.ActivationView.Messages.
 */
package com.belnevio.navi.main.launch;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowContract;

public final class LaunchMessenger extends FlowPresenter implements LaunchContract.ActivationView {

    @Override
    public void onActivationFailed() {
        // Failure starts the "activationFailed" flow and success the "activationSuccess" flow; no
        // other state is kept.
        this.startFlowWithKey(this.failureMessage());
    }

    @Override
    public void onActivationSucceeded() {
        this.startFlowWithKey(this.successMessage());
    }

    public String failureMessage() {
        return LaunchContract.ActivationView.Messages.activationFailedMessage(this);
    }

    public String successMessage() {
        return LaunchContract.ActivationView.Messages.activationSuccessMessage(this);
    }

    public LaunchMessenger(FragmentActivity activity, FlowContract.FlowCallback callback, String key) {
        // The key is null-checked only after the superclass constructor has already received it.
        super(activity, callback, key);
        Intrinsics.checkParameterIsNotNull(key, "key");
    }
}
