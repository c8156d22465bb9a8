/*
 * Edits the navigation map from the debug menu and checks that the saved text drives later
 * navigation. The editor shows the current map as text, the test redirects the startTrip target,
 * saves it, and then starts a trip through the connected device to see where the app goes.
 */
package com.belnevio.navi.main.edit_flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.main.splash.SplashScreenActivity;
import com.bluetooth.server.DeviceLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing the navigation map from the debug menu. */
@RunWith(RobolectricTestRunner.class)
public class EditFlowTest {

    @Test
    public void savedTextBecomesTheNavigationMap() throws Exception {
        Host host = new Host();
        Activity idle = host.launch();
        shadowOf(idle).clickMenuItem(R.id.editFlow);
        Activity editor = host.follow();
        EditText text = editor.findViewById(R.id.editFlowText);
        String flow = text.getText().toString();
        // The default map mentions the "startTrip" key and main.ride.RideActivity as a target.
        assertTrue(flow, flow.contains("\"startTrip\"") && flow.contains("main.ride.RideActivity"));

        // Only the first RideActivity reference is swapped for the splash screen, so the startTrip
        // direction now leads there.
        text.setText(flow.replaceFirst("main\\.ride\\.RideActivity", "main.splash.SplashScreenActivity"));
        shadowOf(editor).clickMenuItem(R.id.save);
        // Saving finishes the editor, which returns the app to the idle screen that the trip is
        // started from.
        assertTrue(editor.isFinishing());
        DeviceLink device = Host.connectDevice();
        shadowOf(idle).clickMenuItem(R.id.startTrip);
        device.read();
        // Landing on SplashScreenActivity instead of the ride screen proves that the saved text
        // replaced the navigation map.
        assertEquals(SplashScreenActivity.class, host.follow().getClass());
    }
}
