/*
 * Loads the driver from the repository reader and keeps the last loaded driver in memory. The
 * completable it returns signals only that loading finished, and callers then read the result
 * through getDriver.
 */
package com.belnevio.navi.main.driverdetails;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.base.storage.DriverInfo;
import com.belnevio.navi.base.storage.DriverRepositoryContract;

public final class DriverInteractorImpl implements DriverInfoContract.DriverInteractor {
    private final DriverRepositoryContract.DriverReader storage;
    /**
     * Null until a load succeeds and again after clear.
     */
    private DriverInfo driver;

    public DriverInteractorImpl(@NotNull DriverRepositoryContract.DriverReader storage) {
        this.storage = storage;
    }

    @Override
    @NotNull
    public Completable createCompletable(){
        // Caches the emitted driver as a side effect, then drops the value so subscribers receive
        // only completion or an error.
        return storage.getDriver()
                .doOnSuccess(new Consumer<DriverInfo>() {
                    @Override
                    public final void accept(DriverInfo driver) {
                        // Overwrites any earlier driver; the last successful load wins.
                        DriverInteractorImpl.this.driver = driver;
                    }
                })
                .ignoreElement();
    }

    @Override
    public DriverInfo getDriver() {
        return this.driver;
    }

    @Override
    public void clear() {
        // Only drops the cache; subscriptions are owned and disposed by the presenter.
        this.driver = (DriverInfo)null;
    }
}
