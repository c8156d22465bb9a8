/*
 * Checks the finish-trip summary that the device's finishTrip command opens. Before each test, the
 * database and payment step are reset, the app is launched, a device is connected and START_TRIP
 * is sent, which leaves the ride screen in front. finishTrip sends the command and asserts the
 * summary screen. lines waits for the payment list and flattens it to "type amount; " text. The
 * tests cover the unpaid case, which records the whole fare as cash and moves on after a timed
 * wait, and a split payment.
 */
package com.belnevio.navi.main.finish_trip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.GiftPaymentStorageFactory;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.base.storage.PaymentStoreFactory;
import com.belnevio.navi.main.passenger_number.PassengerNumberTest;
import com.belnevio.navi.main.splash.SplashScreenActivity;
import com.bluetooth.server.DeviceLink;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The finish-trip summary, opened by the device's finishTrip command. */
@RunWith(RobolectricTestRunner.class)
public class FinishTripTest {

    private final Host host = new Host();
    private DeviceLink device;

    @Before
    public void startTrip() throws Exception {
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        // The payment step is held outside the database, so the clear above does not reset it; it
        // is set back to UNDEFINED here.
        PaymentStateProvider.INSTANCE.getStateHolder().setStatus(PaymentStep.UNDEFINED);
        host.launch();
        device = Host.connectDevice();
        device.write(Host.START_TRIP);
        device.read();
        // Consumes the ride screen that START_TRIP opened, so the next follow returns the screen
        // that comes after it.
        host.follow();
    }

    private Activity finishTrip() throws Exception {
        device.write("{\"cmd\":\"finishTrip\",\"timeStamp\":\"t9\"}");
        device.read();
        Activity screen = host.follow();
        assertEquals(FinishTripActivity.class, screen.getClass());
        return screen;
    }

    private static String lines(Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.paymentDetailsList);
        // The list fills asynchronously; this waits up to 100 times at 20 ms for an adapter and at
        // least one row.
        for (int tries = 0; tries < 100 && (list.getAdapter() == null || list.getChildCount() == 0); tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) list.getChildAt(i).findViewById(R.id.finishTripPaymentType)).getText()).append(' ')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.finishTripPaymentAmount)).getText()).append("; ");
        }
        return text.toString();
    }

    @Test
    public void whatIsStillDueIsRecordedAsCashAndTheFlowContinuesAfterTheWait() throws Exception {
        Activity screen = finishTrip();
        // Nothing has been paid, so the whole 1200 due is listed and stored as one cash payment of
        // $12.00.
        assertEquals("Cash $12.00; ", lines(screen));
        assertEquals(1200, PaymentStoreFactory.INSTANCE.getPaymentStore().getCashPaymentsForCurrentTrip()
                .subscribeOn(Schedulers.io()).blockingGet().get(0).getAmount());
        // At 4 seconds the summary is still showing; one more second moves the app to the splash
        // screen, so the move happens between 4 and 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(FinishTripActivity.class, host.follow().getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SplashScreenActivity.class, host.follow().getClass());
    }

    @Test
    public void aSplitPaymentListsCreditCashAndTheTotal() throws Exception {
        GiftPaymentStorageFactory.INSTANCE.create().addPayment("6011000990139424", "10/2025", 500).subscribeOn(Schedulers.io()).blockingAwait();
        PaymentServiceFactory.INSTANCE.getPaymentService().savePayment(300, "1111", "VISA", "t1", "a1").subscribeOn(Schedulers.io()).blockingAwait();
        // The 1200 fare less the 500 gift and 300 credit leaves 400 as cash. The gift amount gets
        // no line of its own, but it reduces the cash.
        assertEquals("Credit card $3.00; Cash $4.00; Total $12.00; ", lines(finishTrip()));
    }
}
