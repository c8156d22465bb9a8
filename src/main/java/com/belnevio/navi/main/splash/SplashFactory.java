/*
 * Builds a SplashPresenterImpl wired to a FlowPresenter for the activity and key, and to a fresh
 * SplashInteractorImpl.
 */
package com.belnevio.navi.main.splash;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.main.splash.SplashContract.SplashPresenter;
import com.belnevio.navi.main.splash.SplashContract.SplashView;

public final class SplashFactory {
    public final SplashPresenter create(SplashView view, FragmentActivity activity, String key) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(key, "key");
        FlowView flowView = new FlowPresenter(activity, FlowNavigator.INSTANCE.getListener(), key);
        // Mask 24 is 8 | 16, so the defaulting constructor replaces both the null state holder and
        // the null logger with the shared instances.
        return new SplashPresenterImpl(view, new SplashInteractorImpl(), flowView, null, null, 24, null);
    }
}
