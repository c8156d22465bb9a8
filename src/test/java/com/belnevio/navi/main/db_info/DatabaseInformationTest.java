/*
 * Exercises the database information screen, opened from the debug menu. Its navigation menu lists
 * each table with a row count in the title, and choosing an item fills a list with that table's
 * rows as text. Each test first empties the database. One test starts a trip through the connected
 * device, reads the counts and the trip row, then clears everything through the confirm dialog.
 * The other seeds one row in each payment table and visits every section in turn. Screen updates
 * arrive asynchronously, so every check waits through DeviceLink.await.
 */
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
import com.belnevio.navi.base.storage.CardType;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.GiftPaymentStorageFactory;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.base.storage.PaymentStoreFactory;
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

    /**
     * Row counts in the titles are asserted exactly, so each test starts from an empty database.
     */
    @Before
    public void clearDatabase() {
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void showsTheStoredTripAndClearsTheDatabase() throws Exception {
        Host host = new Host();
        Activity idle = host.launch();
        // The device must be connected before the menu starts the trip; read then takes what that
        // step sent over the link.
        DeviceLink device = Host.connectDevice();
        shadowOf(idle).clickMenuItem(R.id.startTrip);
        device.read();
        shadowOf(host.follow()).clickMenuItem(R.id.showDatabaseInfo);
        DatabaseInformationActivity screen = (DatabaseInformationActivity) host.follow();
        Menu tables = ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu();
        // Titles read "<name> (<count>)", and the count fills in after loading, so the test waits
        // before asserting the expected-payment count.
        DeviceLink.await(() -> "Current TripId (1)".equals(tables.findItem(R.id.currentTrip).getTitle().toString()));
        assertEquals("Expected payment (1)", tables.findItem(R.id.expectedPayments).getTitle().toString());

        tables.performIdentifierAction(R.id.currentTrip, 0);
        RecyclerView rows = screen.findViewById(R.id.itemsList);
        DeviceLink.await(() -> rows.getChildCount() == 1);
        String row = ((TextView) rows.getChildAt(0)).getText().toString();
        // A row is shown as text holding field names in quotes, such as "tripId", plus the stored
        // values, here 1001.
        assertTrue(row, row.contains("\"tripId\"") && row.contains("1001"));

        screen.findViewById(R.id.clearDatabase).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceLink.await(() -> "Database clear success".equals(ShadowToast.getTextOfLatestToast()));
        DeviceLink.await(() -> "Current TripId (0)".equals(tables.findItem(R.id.currentTrip).getTitle().toString()));
    }

    @Test
    public void eachSectionListsItsOwnTable() throws Exception {
        Host host = new Host();
        // requestPayment(1500, ...) stands the app at the passenger screen with a trip and an
        // expected payment stored.
        Activity passengers = host.requestPayment(1500, () -> { });
        // One chained write stores a gift card, a gift payment, a credit payment and a cash amount
        // of 4321, so each table then has a row to show.
        GiftCardStorageFactory.INSTANCE.create().addGiftCard(CardType.CARD_ONE, "6001", true, 500)
                .andThen(GiftPaymentStorageFactory.INSTANCE.create().addPayment("6001", "10/2025", 500))
                .andThen(PaymentServiceFactory.INSTANCE.getPaymentService().savePayment(700, "1111", "VISA", "T9", "A1"))
                .andThen(PaymentStoreFactory.INSTANCE.getPaymentStore().updateAmount(4321))
                .subscribeOn(Schedulers.io()).blockingAwait();
        shadowOf(passengers).clickMenuItem(R.id.showDatabaseInfo);
        DatabaseInformationActivity screen = (DatabaseInformationActivity) host.follow();
        Menu tables = ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu();
        RecyclerView rows = screen.findViewById(R.id.itemsList);
        // The gift-card count is the last of the chained writes, so seeing it at 1 means the
        // screen has loaded all the seeded data.
        DeviceLink.await(() -> "Gift card (1)".equals(tables.findItem(R.id.giftCards).getTitle().toString()));
        int[] sections = {R.id.expectedPayments, R.id.actualPayments, R.id.currentTrip, R.id.tripInfo, R.id.driverInfo,
                R.id.log, R.id.creditPayments, R.id.cashPayments, R.id.giftPayments, R.id.giftCards};
        // Parallel to sections: each entry is text expected in that section's first row. Cash
        // payments are matched by the amount 4321 rather than by a field name.
        String[] fields = {"\"fare\"", "\"value\"", "\"date\"", "\"status\"", "\"firstName\"",
                "\"environment\"", "\"lastFourDigits\"", "4321", "\"expirationDate\"", "\"cardBalance\""};
        for (int i = 0; i < sections.length; i++) {
            // Copied into a local so the lambda can capture it; the loop index itself cannot be
            // captured.
            String field = fields[i];
            tables.performIdentifierAction(sections[i], 0);
            DeviceLink.await(() -> rows.getChildCount() > 0 && ((TextView) rows.getChildAt(0)).getText().toString().contains(field));
        }
    }
}
