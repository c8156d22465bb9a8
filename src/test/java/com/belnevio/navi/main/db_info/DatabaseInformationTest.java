package com.belnevio.navi.main.db_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.bluetooth.server.DeviceLink;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The database information screen from the debug menu: counts, a table's rows, clearing. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseInformationTest {

    @Before
    public void clearDatabase() {
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void showsTheStoredTripAndClearsTheDatabase() throws Exception {
        Host host = new Host();
        Activity idle = host.launch();
        DeviceLink device = Host.connectDevice();
        shadowOf(idle).clickMenuItem(R.id.startTrip);
        device.read();
        shadowOf(host.follow()).clickMenuItem(R.id.showDatabaseInfo);
        DatabaseInformationActivity screen = (DatabaseInformationActivity) host.follow();
        Menu tables = ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu();
        DeviceLink.await(() -> "Current TripId (1)".equals(tables.findItem(R.id.currentTrip).getTitle().toString()));
        assertEquals("Expected payment (1)", tables.findItem(R.id.expectedPayments).getTitle().toString());

        tables.performIdentifierAction(R.id.currentTrip, 0);
        RecyclerView rows = screen.findViewById(R.id.itemsList);
        DeviceLink.await(() -> rows.getChildCount() == 1);
        String row = ((TextView) rows.getChildAt(0)).getText().toString();
        assertTrue(row, row.contains("\"tripId\"") && row.contains("1001"));

        screen.findViewById(R.id.clearDatabase).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceLink.await(() -> "Database clear success".equals(ShadowToast.getTextOfLatestToast()));
        DeviceLink.await(() -> "Current TripId (0)".equals(tables.findItem(R.id.currentTrip).getTitle().toString()));
    }
}
