/*
 * Device actions as Rx types: the id comes as a Single, the data wipe and the reboot as
 * Completables, and the interface also extends Clearable.
 */
package com.belnevio.navi.base.device;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.belnevio.navi.base.core.Clearable;

/**
 * The device itself: loads its id, clears the application's data, reboots.
 */
public interface DeviceApi extends Clearable {

    Single<String> loadDeviceId();

    Completable clearApplicationData();

    Completable reboot();
}
