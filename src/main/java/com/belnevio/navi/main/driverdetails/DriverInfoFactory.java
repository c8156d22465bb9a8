/*
 * Builds a fully wired driver-info presenter for a given view: an interactor over the shared
 * driver repository, a string provider over the supplied Resources, and the shared logger.
 */
package com.belnevio.navi.main.driverdetails;

import android.content.res.Resources;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.storage.DriverRepositoryProvider;

public final class DriverInfoFactory {

    /**
     * Each call creates a new interactor and string provider, so presenters do not share cached
     * driver data.
     */
    public final DriverInfoContract.DriverInfoPresenter createPresenter(@NotNull DriverInfoContract.DriverInfoView view, @NotNull Resources resources) {
        DriverInfoContract.DriverInfoPresenter presenter = new DriverInfoPresenterImpl(
                view,
                new DriverInteractorImpl(
                        DriverRepositoryProvider.INSTANCE.getDriverRepository()
                ),
                new ResourceStringProvider(resources),
                LoggerHolder.INSTANCE.getLogger()
        );
        return presenter;
    }
}
