/*
 * Presents one driver on the details screen. onResult starts an asynchronous load through the
 * interactor, and the interactor caches the loaded driver. On completion the presenter reads that
 * cache and pushes the name and image path to the view. showInfo then renders the full card
 * synchronously from the same cache, adding plate and phone text formatted through string
 * resources. clear disposes pending loads and drops the view, the cache and the string provider,
 * after which callbacks and showInfo do nothing.
 */
package com.belnevio.navi.main.driverdetails;

import com.belnevio.navi.R;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.storage.DriverInfo;

public final class DriverInfoPresenterImpl implements DriverInfoContract.DriverInfoPresenter {
    /**
     * Nullable because clear resets it; every callback checks it before use.
     */
    private DriverInfoContract.DriverInfoView view;
    private final DriverInfoContract.DriverInteractor interactor;
    /**
     * Nullable for the same reason; clear releases and nulls it.
     */
    private StringProvider resources;
    /**
     * Holds each load subscription so clear can dispose any that are still running.
     */
    private final CompositeDisposable disposables;
    private final Logger logger;

    public DriverInfoPresenterImpl(DriverInfoContract.DriverInfoView view, @NotNull DriverInfoContract.DriverInteractor interactor, StringProvider resources, @NotNull Logger logger) {
        this.view = view;
        this.interactor = interactor;
        this.resources = resources;
        this.logger = logger;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onResult() {
        // Each call adds a new subscription; calling it again before completion runs a second load
        // alongside the first.
        this.disposables.add(
            RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable())
            .subscribe(
                    new Action() {
                        @Override
                        public final void run() {
                            // The completable carries no value, so the driver is read back from
                            // the cache the interactor filled just before completing. It stays
                            // null if the source produced no driver, and nothing is shown.
                            DriverInfo driver = DriverInfoPresenterImpl.this.interactor.getDriver();
                            if (driver != null) {
                                DriverInfoContract.DriverInfoView view = DriverInfoPresenterImpl.this.view;
                                if (view != null) {
                                    // Name is first and last joined by one space, e.g. "X" and "Y"
                                    // give "X Y".
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(driver.getFirstName());
                                    sb.append(" ");
                                    sb.append(driver.getLastName());
                                    view.showName(sb.toString());
                                }

                                // View is read again rather than reused, so both updates apply the
                                // same null check.
                                DriverInfoContract.DriverInfoView currentView = DriverInfoPresenterImpl.this.view;
                                if (currentView != null) {
                                    currentView.showPhone(driver.getImagePath());
                                }

                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable error) {
                            // Errors are logged under the contract's screen name, and the view
                            // shows a message whose callback does nothing.
                            Logger errorLogger = DriverInfoPresenterImpl.this.logger;
                            String screenName = DriverInfoContract.names.getName();
                            errorLogger.logError(screenName, error);
                            DriverInfoContract.DriverInfoView currentView = DriverInfoPresenterImpl.this.view;
                            if (currentView != null) {
                                currentView.showMessage("Hola", new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        return Unit.INSTANCE;
                                    }
                                });
                            }

                        }
                    }
            )
        );
    }

    @Override
    public void showInfo() {
        // Reads only the cache, so it shows nothing until an onResult load has completed, and
        // nothing after clear.
        DriverInfo driver = this.interactor.getDriver();
        if (driver != null) {
            DriverInfoContract.DriverInfoView view = this.view;
            if (view != null) {
                String imagePath = driver.getImagePath();
                StringBuilder nameBuilder = (new StringBuilder()).append(driver.getFirstName());
                char separator = ' ';
                String driverName = nameBuilder.append(separator).append(driver.getLastName()).toString();
                StringProvider plateProvider = this.resources;
                // Plate is the driver's ref put into the driver_ref_format resource; a missing
                // provider or a null result falls back to "".
                String driverPlate = plateProvider != null ? plateProvider.getString(R.string.driver_ref_format, driver.getRef()) : null;
                if (driverPlate == null) {
                    driverPlate = "";
                }

                String driverPhone;
                // Labeled block: a non-null formatted value breaks out early, and every other path
                // falls through to the "" assignment below.
                phoneLookup: {
                    StringProvider phoneProvider = this.resources;
                    if (phoneProvider != null) {
                        String defaultPhone = "1234";
                        // Formats a fixed value, not a field of the driver, into the
                        // vehicle_number_format resource.
                        driverPhone = phoneProvider.getString(R.string.vehicle_number_format, defaultPhone);
                        if (driverPhone != null) {
                            break phoneLookup;
                        }
                    }

                    driverPhone = "";
                }
                view.showDriver(imagePath, driverName, driverPlate, driverPhone);
            }
        }

    }

    @Override
    public void clear() {
        // Disposes first, so a load finishing afterwards cannot call back into the view or read a
        // cleared cache.
        this.disposables.clear();
        this.view = (DriverInfoContract.DriverInfoView)null;
        this.interactor.clear();
        StringProvider stringProvider = this.resources;
        if (stringProvider != null) {
            stringProvider.clear();
        }

        this.resources = (StringProvider)null;
    }
}
