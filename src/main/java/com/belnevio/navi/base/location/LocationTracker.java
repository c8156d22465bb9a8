/*
 * Declares the location contract: LocationSource starts and stops tracking as RxJava Completables,
 * and LocationProvider takes a Listener for fixes and errors and gives the last fix. All joins
 * both for the one tracker that LocationTrackerHolder hands out.
 */
package com.belnevio.navi.base.location;

import android.location.Location;

public interface LocationTracker {
    /**
     * Gives access to the log tag through Constants.INSTANCE.
     */
    Constants Companion = Constants.INSTANCE;

    interface LocationSource {

        public io.reactivex.Completable start();

        public io.reactivex.Completable stop();
    }

    interface LocationProvider {

         void setListener(Listener listener);

         Location getLastLocation();

    }

    interface Listener {
        void onLocationChanged(Location location);

        void onError(String message);
    }

    interface All extends LocationSource, LocationProvider {}

    final class Constants {
        static final Constants INSTANCE = new Constants();
        private static final String tag = "LocationTracker";

        private Constants() {
        }

         public final String getTag() {
            return tag;
        }
    }
}
