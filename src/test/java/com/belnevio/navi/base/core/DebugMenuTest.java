/*
 * Checks the idle screen's startTrip debug menu item end to end. Clicking it makes the app act as
 * if the driver's device had sent a start-trip command. The connected DeviceLink then reads the
 * reply, the trip is stored, and the next screen to follow is the ride.
 */
package com.belnevio.navi.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.storage.TripStorageFactory;
import com.belnevio.navi.main.ride.RideActivity;
import com.bluetooth.server.DeviceLink;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug menu's command items: a command injected from the idle screen's toolbar menu. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @Test
    public void startTripFromTheMenuStoresTheTripRepliesAndShowsTheRide() throws Exception {
        Host host = new Host();
        Activity idle = host.launch();
        DeviceLink device = Host.connectDevice();
        // The device must be connected before the click, or the reply the test reads would have
        // nowhere to go.
        assertTrue(shadowOf(idle).clickMenuItem(R.id.startTrip));
        JSONObject reply = new JSONObject(device.read());
        assertTrue(reply.toString(), reply.getBoolean("enabled"));
        // The menu's command stores trip id 1001, not the T1 used by Host.START_TRIP.
        assertEquals("1001", TripStorageFactory.INSTANCE.create().getCurrentTripId().subscribeOn(Schedulers.io()).blockingGet().getTripId());
        assertEquals(RideActivity.class, host.follow().getClass());
    }
}
