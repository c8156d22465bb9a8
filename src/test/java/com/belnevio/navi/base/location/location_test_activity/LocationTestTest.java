/*
 * Tests the location test screen, opened from the idle screen's gpsTest menu item. Fixes are fed
 * into the shadow of the LocationManager held by the app's single LocationTracker, and the
 * RecyclerView rows are read back as text. rows joins each row's TextViews with "|" so a whole row
 * compares as one string. manager reaches the tracker's private field by reflection, so fixes go
 * where the tracker listens. One test checks fix rows and the start and stop marker rows; the
 * other checks that destroying the screen stops updates to the tracker.
 */
package com.belnevio.navi.base.location.location_test_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.location.LocationTracker;
import com.belnevio.navi.base.location.LocationTrackerHolder;
import com.bluetooth.server.DeviceLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The location test screen from the debug menu, on Robolectric's location manager. */
@RunWith(RobolectricTestRunner.class)
public class LocationTestTest {

    /** The rows on screen, each as "provider|latitude|longitude|time". */
    private static List<String> rows(RecyclerView list) {
        // Only child views currently laid out are read, so rows scrolled off screen are missing
        // from the result.
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < list.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) list.getChildAt(r);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < row.getChildCount(); i++) {
                // Every child of a row must be a TextView; the separator goes before every text
                // except the first.
                text.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** The app's tracker is one per process: fixes go to the location manager it holds. */
    private static LocationManager manager() throws Exception {
        // getDeclaredField looks only at the runtime class of the tracker, so the field must be
        // declared there and named locationManager.
        Field field = LocationTrackerHolder.INSTANCE.getLocationTracker().getClass().getDeclaredField("locationManager");
        field.setAccessible(true);
        return (LocationManager) field.get(LocationTrackerHolder.INSTANCE.getLocationTracker());
    }

    @Test
    public void aFixShowsAsARowUntilTrackingStops() throws Exception {
        Host host = new Host();
        shadowOf(host.launch()).clickMenuItem(R.id.gpsTest);
        LocationTestActivity screen = (LocationTestActivity) host.follow();
        RecyclerView list = screen.findViewById(R.id.locationsList);
        LocationManager manager = manager();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.25);
        fix.setTime(1_700_000_000_000L);
        shadowOf(manager).simulateLocation(fix);
        // The expected row combines the gps provider, the coordinates as the doubles print, and
        // the fix time in the JVM's default zone; 1_700_000_000_000 ms ends in :000 milliseconds.
        String shown = "gps|52.5|13.25|" + new SimpleDateFormat("HH : mm : ss : SSS").format(new Date(fix.getTime()));
        DeviceLink.await(() -> rows(list).contains(shown));
        // The list begins with a Start Tracking row, so tracking starts when the screen opens.
        assertTrue(rows(list).get(0).startsWith("Start Tracking|"));

        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // The toolbar's second item stops tracking and appends a Stop Tracking row as the last
        // row.
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        DeviceLink.await(() -> rows(list).get(rows(list).size() - 1).startsWith("Stop Tracking|"));
        // The same fix sent after stopping must not add a second row; idling the looper first lets
        // any pending update land before the count.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(rows(list), shown));
    }

    @Test
    public void leavingTheScreenStopsTracking() throws Exception {
        new Host().launch();
        // The screen is built directly instead of through the menu; launch still runs first so the
        // app has started.
        ActivityController<LocationTestActivity> screen = Robolectric.buildActivity(LocationTestActivity.class).setup();
        screen.pause().stop().destroy();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.25);
        // Only latitude is set, and 48.25 is the value the tracker must not hold once the screen
        // is destroyed.
        shadowOf(manager()).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        LocationTracker.All tracker = LocationTrackerHolder.INSTANCE.getLocationTracker();
        // A delta of 0 demands the values differ exactly; a null last location would fail the test
        // with an exception.
        assertNotEquals(48.25, tracker.getLastLocation().getLatitude(), 0);
    }
}
