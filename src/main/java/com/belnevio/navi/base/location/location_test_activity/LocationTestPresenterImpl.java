/*
 * Presenter that relays the shared tracker's output to the location test view. onResult makes this
 * object the tracker's listener and starts tracking. Fixes and errors from the tracker then reach
 * the view as Location objects. start and stop keep their subscriptions in a CompositeDisposable,
 * report completion with a marker Location and log failures. clear is meant to come last: it
 * disposes those subscriptions, stops the tracker and drops the view.
 */
package com.belnevio.navi.base.location.location_test_activity;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import com.belnevio.navi.base.location.LocationTracker;
import com.belnevio.navi.base.location.LocationTrackerHolder;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;

public final class LocationTestPresenterImpl implements LocationTracker.Listener, LocationTestContract.LocationTestPresenter {

    /**
     * Every presenter gets the same instance from LocationTrackerHolder's lazy value, so the
     * listener is set on that shared tracker.
     */
    private LocationTracker.All locationTracker;
    /**
     * clear sets this to null. Every view call checks it first, so callbacks after clear do
     * nothing.
     */
    private LocationTestContract.LocationTestView view;
    private final Logger logger;
    /**
     * Holds the start and stop subscriptions so clear can dispose them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    public void onLocationChanged(Location location) {
        LocationTestContract.LocationTestView currentView = this.view;
        if (currentView != null) {
            currentView.showLocation(location);
        }
    }

    @Override
    public void onError(String error) {
        LocationTestContract.LocationTestView currentView = this.view;
        if (currentView != null) {
            // The error text becomes the provider name of an otherwise empty Location, so errors
            // reach the view through the same showLocation path as fixes.
            currentView.showLocation(new Location(error));
        }

    }

    @Override
    public void onResult() {
        // The listener is set before start, so the first fixes are delivered to this presenter.
        this.locationTracker.setListener(this);
        this.start();
    }

    @Override
    public void start() {
        // Each call adds one more subscription. On completion the view gets a Location with
        // provider "Start Tracking". On error the view gets the message and the error is logged.
        this.disposables.add(this.locationTracker.start().subscribe((io.reactivex.functions.Action)( new io.reactivex.functions.Action() {
            @Override
          public void run() {
                LocationTestContract.LocationTestView currentView = getView(LocationTestPresenterImpl.this);
                if (null != currentView) {
                    currentView.showLocation(new Location("Start Tracking"));
                }

            }
        }), (io.reactivex.functions.Consumer)(( new io.reactivex.functions.Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                LocationTestContract.LocationTestView currentView = getView(LocationTestPresenterImpl.this);
                if (null != currentView) {
                    currentView.showLocation(new Location(throwable.getMessage()));
                }

                Logger logger = getLogger(LocationTestPresenterImpl.this);
                String tag = LocationTestContract.Tag.INSTANCE.getTag();
                // Logged under the LocationTestActivity tag from the contract.
                logger.logError(tag, throwable);
            }
        }))));
    }

    @Override
    public void clear() {
        // clear disposes and removes the tracked subscriptions. The CompositeDisposable stays
        // usable, so a later start or stop would still subscribe.
        this.disposables.clear();
        // This stop subscription is not kept in disposables, so the clear above does not cancel
        // it.
        this.locationTracker.stop().subscribe();
        // The view is dropped last. The callbacks above read it through getView and skip a null
        // view.
        this.view = null;
    }

    @Override
    public void stop() {
        // Same pattern as start, with "Stop Tracking" as the marker Location.
        this.disposables.add(this.locationTracker.stop().subscribe((io.reactivex.functions.Action)( new io.reactivex.functions.Action() {

            @Override
             public void run() {
                LocationTestContract.LocationTestView currentView = getView(LocationTestPresenterImpl.this);
                if (null != currentView) {
                    currentView.showLocation(new Location("Stop Tracking"));
                }

            }
        }), (io.reactivex.functions.Consumer)(( new io.reactivex.functions.Consumer<Throwable>() {

            @Override
              public void accept(Throwable throwable) {
                LocationTestContract.LocationTestView currentView = getView(LocationTestPresenterImpl.this);
                if (null != currentView) {
                    currentView.showLocation(new Location(throwable.getMessage()));
                }

                Logger logger = getLogger(LocationTestPresenterImpl.this);
                String tag = LocationTestContract.Tag.INSTANCE.getTag();
                logger.logError(tag, throwable);
            }
        }))));
    }


    public LocationTestPresenterImpl(LocationTestContract.LocationTestView view, Logger logger) {
        // Rejects a null logger. The mask constructor substitutes the shared logger before this
        // check runs.
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.view = view;
        this.logger = logger;
        // Reading the holder builds the tracker if no earlier caller has.
        this.locationTracker = LocationTrackerHolder.INSTANCE.getLocationTracker();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    // Default-argument constructor: bit 2 of the mask selects the shared logger.
    public LocationTestPresenterImpl(LocationTestContract.LocationTestView view, Logger logger, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The factory passes mask 2 with a null logger: 2 & 2 = 2, so LoggerHolder's logger is
        // used. With mask 0, the logger given is passed on unchanged.
        this(view, (mask & 2) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    /**
     * Static accessors that let the anonymous Action and Consumer classes read the private fields.
     */
    public static LocationTestContract.LocationTestView getView(LocationTestPresenterImpl $this) {
        return $this.view;
    }

    public static Logger getLogger(LocationTestPresenterImpl  $this) {
        return  $this.logger;
    }
}
