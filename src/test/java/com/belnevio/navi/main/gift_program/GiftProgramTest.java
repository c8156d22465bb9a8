/*
 * Reaches the gift programme grid and checks that choosing a tile records the gift method and
 * opens the gift payment screen. giftPrograms is shared with other tests: it empties the database,
 * launches, connects a device, starts a trip and starts the ride screen's default direction. It
 * keeps the device in a static field so that callers can keep talking to it.
 */
package com.belnevio.navi.main.gift_program;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.main.passenger_number.PassengerNumberTest;
import com.belnevio.navi.main.payment.gift.GiftPaymentActivity;
import com.bluetooth.server.DeviceLink;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gift programme grid, reached by the ride screen's direction. */
@RunWith(RobolectricTestRunner.class)
public class GiftProgramTest {

    /** The driver's device that giftPrograms connected. */
    public static DeviceLink device;

    /** Starts the app and a trip, then the ride screen's direction: the gift programme grid. */
    public static Activity giftPrograms(Host host) throws Exception {
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        host.launch();
        device = Host.connectDevice();
        device.write(Host.START_TRIP);
        device.read();
        // Starts the ride screen's default direction directly from a presenter keyed as that
        // screen.
        new FlowPresenter((FragmentActivity) host.follow(), FlowNavigator.INSTANCE.getListener(), "RideActivity").startFlow();
        return host.follow();
    }

    @Test
    public void aTileSavesTheGiftMethodAndContinues() throws Exception {
        Host host = new Host();
        Activity screen = giftPrograms(host);
        assertEquals(SelectGiftProgramActivity.class, screen.getClass());
        RecyclerView grid = screen.findViewById(R.id.giftProgramRecyclerView);
        // The grid shows five programme tiles, with "Northgate Shuttle" first.
        assertEquals(5, grid.getChildCount());
        assertEquals("Northgate Shuttle", ((TextView) grid.getChildAt(0).findViewById(R.id.programName)).getText().toString());
        grid.getChildAt(3).performClick();
        // Tapping a tile saves the method asynchronously; the pause gives that write time to land
        // before the next screen and the stored method are checked.
        Thread.sleep(200);
        assertEquals(GiftPaymentActivity.class, host.follow().getClass());
        // The tile's choice is stored on the expected payment as PaymentMethod.GIFT.
        assertEquals(PaymentMethod.GIFT, ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository()
                .getExpectedPayment().subscribeOn(Schedulers.io()).blockingGet().getPaymentMethod());
    }
}
