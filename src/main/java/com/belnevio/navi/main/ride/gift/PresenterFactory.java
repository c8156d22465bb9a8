/*
 * Builds a GiftProgramsPresenter and its collaborators for one fragment. A FlowPresenter keyed by
 * the given string acts as the navigator. The interactor reads from a storage reader made by
 * GiftCardStorageFactory, and strings come from the activity's resources.
 */
package com.belnevio.navi.main.ride.gift;

import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;

public final class PresenterFactory {
    public final GiftProgramsContract.Presenter createPresenter(GiftProgramsContract.GiftProgramsView view, final FragmentActivity activity, final String key) {
        FlowPresenter flowPresenter = new FlowPresenter(activity, FlowNavigator.INSTANCE.getListener(), key);
        GiftProgramsInteractor interactor = new GiftProgramsInteractor(GiftCardStorageFactory.INSTANCE.create());
        StringProvider resources = new ResourceStringProvider(activity.getResources());
        // Mask 16 with a null logger makes the presenter fall back to the shared LoggerHolder
        // logger.
        return new GiftProgramsPresenter(view, interactor, flowPresenter, resources, null, 16, null);
    }
}
