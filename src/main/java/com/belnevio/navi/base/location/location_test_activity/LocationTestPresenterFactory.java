/*
 * Builds the screen's presenter through the default-argument constructor with mask 2, so the null
 * logger passed here is replaced by LoggerHolder's shared logger.
 */
package com.belnevio.navi.base.location.location_test_activity;

import com.belnevio.navi.base.logging.Logger;

public final class LocationTestPresenterFactory {
    public LocationTestPresenterFactory() {
    }

    public final LocationTestContract.LocationTestPresenter createPresenter( LocationTestContract.LocationTestView view) {
        return (LocationTestContract.LocationTestPresenter)(new LocationTestPresenterImpl(view, (Logger)null, 2, (kotlin.jvm.internal.DefaultConstructorMarker)null));
    }

}
