/*
 * Tracks the device location through Android's LocationManager and hands each fix and provider
 * change to one listener. start and stop return Completables that register or remove this object
 * with both the GPS and network providers, so nothing is requested until the caller subscribes.
 * Each fix lands in onLocationChanged, which appends it to a bounded history whose newest entry
 * getLastLocation returns, then forwards it. Provider changes are forwarded to the listener as
 * text and logged under LocationTracker's tag.
 */
package com.belnevio.navi.base.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import io.reactivex.Completable
import com.belnevio.navi.App
import com.belnevio.navi.base.location.LocationTracker.All
import com.belnevio.navi.base.location.LocationTracker.Listener
import com.belnevio.navi.base.logging.Logger
import com.belnevio.navi.base.logging.LoggerHolder
import java.util.LinkedList

/**
 * Defaults ask for updates at most every 1000 ms and 15 m apart, the units LocationManager uses
 * for minTime and minDistance, with a history bound of 15; the manager and logger come from App
 * and LoggerHolder unless passed in.
 */
class LocationTrackerImpl(private val minTime: Long = 1000,
                       private val minDistance: Float = 15f,
                       private val maxHistory: Int = 15,
                       private val locationManager: LocationManager
                       = App.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager,
                       private val logger: Logger = LoggerHolder.INSTANCE.logger
                       ) : LocationListener, All {

    /**
     * Oldest fix at the head and newest at the tail; removing at index 0 and adding at the end
     * keep that order, and getLastLocation reads the tail.
     */
    private val locations = LinkedList<Location>()

    /**
     * Null until setListener runs; every callback goes through ?., so events before then reach no
     * listener, though fixes still enter the history.
     */
    private var listener: Listener? = null

    /**
     * The caller must hold location permission before subscribing, or registration fails with a
     * SecurityException delivered as the Completable's error.
     */
    @SuppressLint("MissingPermission")
    override fun start(): Completable {

        // Registration is deferred until subscription. Both providers feed this same listener, so
        // history and callbacks mix GPS and network fixes.
        return Completable.fromAction {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    minTime, minDistance, this)
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    minTime, minDistance, this)
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    override fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Like start, this does nothing until subscribed; the history and listener stay in place, so
     * getLastLocation still returns the last fix afterwards.
     */
    override fun stop(): Completable {

        return Completable.fromAction {
            // Unregisters this listener from both providers in one call.
            locationManager.removeUpdates(this)
        }
    }

    override fun getLastLocation(): Location {
        // Returns a placeholder Location with no fix data rather than null before the first
        // update.
        return locations.lastOrNull() ?: Location("")
    }

    override fun onLocationChanged(location: Location) {

        location ?: return

        // The trim runs before the add, so up to maxHistory + 1 fixes are kept. With 15, the list
        // holds 16.
        if (locations.size > maxHistory) locations.removeAt(0)
        locations.add(location)
        // The listener runs after the history is updated, so calling getLastLocation inside the
        // callback already returns this fix.
        listener?.onLocationChanged(location)
    }

    override fun onProviderDisabled(provider: String) {
        // The message is the provider name plus a state word, e.g. the GPS provider turning off
        // gives "gps DISABLED".
        listener?.onError(provider + " DISABLED")
        logger.logMessage(LocationTracker.Companion.tag, "Provider: $provider is disabled")
    }

    override fun onProviderEnabled(provider: String) {
        listener?.onError("$provider ENABLED")
        logger.logMessage(LocationTracker.Companion.tag, "Provider: $provider is enabled")
    }

    override fun onStatusChanged(provider: String?, status: Int, bundle: Bundle?) {

        // Any other status value is ignored.
        when (status) {
            // The log line runs even with no listener set, because also is applied to the nullable
            // result of the safe call instead of being skipped with it.
            LocationProvider.OUT_OF_SERVICE ->
                listener?.onError("$provider OUT_OF_SERVICE").also {
                    logger.logMessage(LocationTracker.Companion.tag, "Provider: $provider is out of service")
                }
            LocationProvider.TEMPORARILY_UNAVAILABLE ->
                listener?.onError("$provider TEMPORARILY_UNAVAILABLE").also {
                    logger.logMessage(LocationTracker.Companion.tag, "Provider: $provider is temporary unavailable")
                }
            LocationProvider.AVAILABLE ->
                listener?.onError("$provider AVAILABLE").also {
                    logger.logMessage(LocationTracker.Companion.tag, "Provider: $provider is available")
                }
        }
    }
}
