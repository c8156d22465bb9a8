/*
 * Wires the activation presenter to the given view and a device info source backed by
 * DeviceApiImpl.
 */
package com.belnevio.navi.main.activation;

import android.content.Context;

import com.belnevio.navi.base.device.DeviceApiImpl;
import com.belnevio.navi.base.device.DeviceApi;
import com.belnevio.navi.base.logging.Logger;

public final class ActivationPresenterFactory {
    public final ActivationContract.ActivationPresenter create(ActivationContract.ActivationView activationActivity, Context context) {
        // Passing mask 4 with a null logger makes the defaulting constructor substitute the logger
        // from LoggerHolder.
        return (ActivationContract.ActivationPresenter)(new ActivationPresenterImpl(activationActivity, (ActivationContract.DeviceInfoSource)(new DeviceInfoInteractor((DeviceApi)(new DeviceApiImpl(context)))), (Logger)null, 4, (kotlin.jvm.internal.DefaultConstructorMarker)null));
    }
}
