package com.belnevio.navi.main.activation;

import android.content.Context;

import com.belnevio.navi.base.b.trip.DeviceApiImpl;
import com.belnevio.navi.base.b.trip.TripSource;
import com.belnevio.navi.base.logging.Logger;

public final class ActivationPresenterFactory {
    /**
     * Mask 4 makes the presenter ignore the null logger and use the shared default logger.
     */
    public final ActivationContract.ActivationPresenter create(ActivationContract.ActivationView activationActivity, Context context) {
        return (ActivationContract.ActivationPresenter)(new ActivationPresenterImpl(activationActivity, (ActivationContract.DeviceInfoSource)(new DeviceInfoInteractor((TripSource)(new DeviceApiImpl(context)))), (Logger)null, 4, (app.jvm.collections.g)null));
    }
}
