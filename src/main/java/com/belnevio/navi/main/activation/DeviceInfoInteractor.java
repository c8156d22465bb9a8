/*
 * Device info source that loads the device ID from a DeviceApi, keeps it as the IMEI and hands it
 * out through getters until cleared.
 */
package com.belnevio.navi.main.activation;

import com.belnevio.navi.base.device.DeviceApi;

public final class DeviceInfoInteractor implements ActivationContract.DeviceInfoSource {
    /**
     * Provider of the device ID; it is cleared together with this interactor.
     */
    private  DeviceApi deviceInfoProvider;
    private  String imei;
    private  String supportNumber;



    @Override
    public io.reactivex.Completable createCompletable() {
        // Stores the loaded value as the IMEI and completes without emitting it.
        io.reactivex.Completable completable = deviceInfoProvider.loadDeviceId().doOnSuccess(new io.reactivex.functions.Consumer<String>() {
                     @Override
                     public final void accept(String id) {
                        imei = id;
                     }
                  }).ignoreElement();
        return completable;
    }

    /**
     * Returns an empty string before a load completes or after clear.
     */
    @Override
    public String getImei() {

        String value = this.imei;
        return value != null?value:"";
    }

    @Override
    public String getSupportNumber() {

        // Falls back to an empty string when the field holds null.
        String value = this.supportNumber;
        return value != null?value:"";
    }


    @Override
    public void clear() {
        // Runs the contract's default cancel before dropping the stored values and clearing the
        // provider.
        ActivationContract.DeviceInfoSource.Defaults.unbind(this);
        this.imei =  (String)null;
        supportNumber = (String)null;
        deviceInfoProvider.clear();
    }

    public DeviceInfoInteractor(DeviceApi deviceInfoProvider) {
        this.deviceInfoProvider = deviceInfoProvider;

    }
}
