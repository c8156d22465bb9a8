package com.belnevio.navi.main.launch;

import android.support.v4.app.FragmentActivity;

import app.jvm.collections.g;
import app.jvm.collections.i;

import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.logging.Logger;

public final class LaunchPresenterFactory {
    public final LaunchContract.Presenter createPresenter(LaunchContract.RetryView view, FragmentActivity activity, String key) {
        i.b(view, "view");
        i.b(activity, "activity");
        i.b(key, "key");
        // The messenger uses the activity's simple class name as its key, along with
        // FlowNavigator's shared listener.
        LaunchMessenger messenger = new LaunchMessenger(activity, FlowNavigator.INSTANCE.getListener(), key);

        DefaultActivationService service = new DefaultActivationService();
        // Mask 8 with a null logger makes LaunchPresenter use the shared LoggerHolder logger. The
        // null marker is ignored.
        return (LaunchContract.Presenter) (new LaunchPresenter(view, (LaunchContract.ActivationService) service, (LaunchContract.ActivationView) messenger, (Logger) null, 8, (g) null));
    }
}
