/*
 * Checks the ride screen opened by a startTrip from a connected device. It covers the layout
 * proportions, trip summary, driver panel and dialog, advert and gift programs, and how the screen
 * reacts to a trip update, gift program taps and a detached driver panel. start launches the host,
 * clears the database, connects the device and sends START_TRIP, reading the reply before any test
 * follows to the ride. The local await polls a supplier while idling the main looper, and text and
 * list build on it to wait for views to hold expected content.
 */
package com.belnevio.navi.main.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.storage.CardType;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.main.driverdetails.DriverDetailsFragment;
import com.belnevio.navi.main.gift_program.SelectGiftProgramActivity;
import com.bluetooth.server.DeviceLink;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The ride screen, opened by a startTrip from the driver's device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class RideTest {

    private final Host host = new Host();
    /**
     * Opened in start; tests write commands to it and read one reply per command.
     */
    private DeviceLink device;

    @Before
    public void start() throws Exception {
        host.launch();
        // Cleared after launch so no gift card or payment from an earlier test changes what the
        // ride shows, such as the already-in-use message.
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        device = Host.connectDevice();
        device.write(Host.START_TRIP);
        // Reading the reply waits until the app has answered START_TRIP.
        device.read();
    }

    /**
     * Polls up to 150 times, idling the main looper before each read and sleeping 20 ms after each
     * null, so it waits about 3 seconds plus idle time; null means not yet, so a supplier can
     * never succeed by returning null.
     */
    private static <T> T await(Supplier<T> value) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing shown");
    }

    /**
     * expected is a regular expression matched against the whole text; a missing view counts as
     * empty text, so the wait goes on instead of throwing.
     */
    private static String text(View root, int id, String expected) throws Exception {
        return await(() -> {
            TextView view = root.findViewById(id);
            String text = view == null ? "" : view.getText().toString();
            return text.matches(expected) ? text : null;
        });
    }

    /**
     * Waits for exactly count children, so a list still filling or of another size keeps waiting
     * until the poll limit fails it.
     */
    private static RecyclerView list(Activity ride, int id, int count) throws Exception {
        return await(() -> {
            RecyclerView list = ride.findViewById(id);
            return list != null && list.getChildCount() == count ? list : null;
        });
    }

    /**
     * Joins a row's title and value with one space, e.g. Fare and $10.00 give "Fare $10.00".
     */
    private static String row(RecyclerView rows, int index) {
        View row = rows.getChildAt(index);
        return ((TextView) row.findViewById(R.id.priceDetailsTitle)).getText() + " "
                + ((TextView) row.findViewById(R.id.priceDetailsValue)).getText();
    }

    @Test
    public void theRideShowsTripDriverAdvertAndGiftPrograms() throws Exception {
        Activity ride = host.follow();
        assertEquals(RideActivity.class, ride.getClass());
        View root = ride.findViewById(R.id.rideActivityRoot);
        // Sizes follow the 1280dp by 800dp configuration: the driver panel is 35% of the root
        // width and the gift programs 32% of its height, each truncated to int before comparing.
        assertEquals((int) (root.getWidth() * 0.35), ride.findViewById(R.id.driverInfoFrameLayout).getWidth());
        assertEquals((int) (root.getHeight() * 0.32), ride.findViewById(R.id.giftProgramsFrameLayout).getHeight());
        View trip = ride.findViewById(R.id.tripInfoFrameLayout);
        text(trip, R.id.tripTitle, "Trip summary");
        text(trip, R.id.tripStatusTitle, "Trip in progress");
        text(trip, R.id.tripStatus, "Updated at \\d\\d:\\d\\d");
        // Dollar signs and dots are escaped because text matches a regular expression; 12.00 is
        // the sum of the rows below, 10.00 + 2.00 + 0.00.
        text(trip, R.id.tripTotalSum, "\\$12\\.00");
        RecyclerView rows = list(ride, R.id.tripDetailsList, 3);
        assertEquals("Fare $10.00", row(rows, 0));
        assertEquals("Extras $2.00", row(rows, 1));
        assertEquals("Tips $0.00", row(rows, 2));

        View driver = ride.findViewById(R.id.driverInfoFrameLayout);
        text(driver, R.id.driverName, "Ann Lee");
        assertTrue(driver.findViewById(R.id.driverPhoto) instanceof ImageView);
        driver.findViewById(R.id.driverDetailsButton).performClick();
        // getLatestDialog returns null until a dialog has been shown, which fits await's rule that
        // null means keep waiting.
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        assertTrue(dialog.isShowing());
        // The dialog's root is reached through one of its views so text can search the whole
        // dialog.
        View info = dialog.findViewById(R.id.driverRef).getRootView();
        text(info, R.id.driverName, "Ann Lee");
        text(info, R.id.driverRef, "Driver ref: D7");
        text(info, R.id.vehicleNumber, "Vehicle: 1234");
        assertTrue(info.findViewById(R.id.driverPhoto) instanceof ImageView);

        assertTrue(ride.findViewById(R.id.adsFrameLayout).findViewById(R.id.adsImage) instanceof ImageView);
        // list already waits for 5 children; the adapter count also confirms exactly 5 items are
        // backed by data.
        assertEquals(5, list(ride, R.id.giftProgramsList, 5).getAdapter().getItemCount());
    }

    @Test
    public void theTripSummaryReloadsWhenTheTripIsUpdated() throws Exception {
        Activity ride = host.follow();
        text(ride.getWindow().getDecorView(), R.id.tripTotalSum, "\\$12\\.00");
        // The update has fare 1300, extras 200 and total 1500, expected as $15.00 and as "Fare
        // $13.00" in row 0.
        device.write("{\"cmd\":\"updateTrip\",\"timeStamp\":\"t2\",\"paymentInfo\":{\"fare\":1300,\"extras\":200,\"total\":1500}}");
        device.read();
        text(ride.getWindow().getDecorView(), R.id.tripTotalSum, "\\$15\\.00");
        assertEquals("Fare $13.00", row(list(ride, R.id.tripDetailsList, 3), 0));
    }

    @Test
    public void aGiftProgramTapWithoutAGiftCardOpensTheGiftProgramScreen() throws Exception {
        Activity ride = host.follow();
        list(ride, R.id.giftProgramsList, 5).getChildAt(0).performClick();
        assertEquals(SelectGiftProgramActivity.class, host.follow().getClass());
    }

    @Test
    public void aGiftProgramTapWithAStoredGiftCardShowsTheMessage() throws Exception {
        // With a gift card already stored, a program tap is expected to show the snackbar and stay
        // on the ride instead of opening the gift program screen.
        GiftCardStorageFactory.INSTANCE.create().addGiftCard(CardType.CARD_ONE, "6001", true, 500)
                .subscribeOn(Schedulers.io()).blockingAwait();
        Activity ride = host.follow();
        list(ride, R.id.giftProgramsList, 5).getChildAt(1).performClick();
        text(ride.getWindow().getDecorView(), android.support.design.R.id.snackbar_text,
                "A gift card is already in use for this trip\\.");
        assertEquals(RideActivity.class, host.follow().getClass());
    }

    @Test
    public void aDriverPanelWhoseViewIsGoneWhenTheDriverArrivesSkipsIt() throws Exception {
        FragmentManager fragments = ((FragmentActivity) host.follow()).getSupportFragmentManager();
        DriverDetailsFragment panel = new DriverDetailsFragment();
        List<Throwable> crashes = new ArrayList<>();
        // io work is held on a TestScheduler so the panel is added and then detached before any of
        // its io work runs.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        RxJavaPlugins.setErrorHandler(crashes::add); // what would end the app on a device
        try { // the driver is read only once the panel's view is gone, as on a back stack
            fragments.beginTransaction().add(R.id.driverInfoFrameLayout, panel).commitNow();
            fragments.beginTransaction().detach(panel).commitNow();
            // The held io actions run on another thread and then the main looper is idled, so
            // results posted back arrive while the panel is detached.
            Thread read = new Thread(io::triggerActions);
            read.start();
            read.join();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.reset();
        }
        // Errors sent to the RxJava error handler are collected here, so an empty list means the
        // late result raised none.
        assertEquals("[]", crashes.toString());
        // Attaching again recreates the view, which must then show the driver's name.
        fragments.beginTransaction().attach(panel).commitNow();
        text(panel.getView(), R.id.driverName, "Ann Lee");
    }
}
