/*
 * End-to-end tests of the driver's device commands. Each test starts from a cleared database and a
 * launched app with a connected DeviceLink. It sends a JSON command, parses the JSON reply, and
 * checks the reply fields, the stored trip and expected payment, and the screen Host.follow brings
 * up. Accepted commands reply with enabled true, and refusals carry a detail text. The payment
 * step is set directly on PaymentStateProvider to put the app into the case under test.
 */
package com.belnevio.navi.base.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnevio.navi.Host;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.base.storage.TripStorageFactory;
import com.belnevio.navi.main.finish_trip.FinishTripActivity;
import com.belnevio.navi.main.passenger_number.PassengerNumberActivity;
import com.belnevio.navi.main.ride.RideActivity;
import com.bluetooth.server.DeviceLink;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The driver's device's commands over Bluetooth, end to end through the running app. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {

    private final Host host = new Host();
    private DeviceLink device;

    @Before
    public void connect() throws Exception {
        // Clearing before launch means the app starts with no trip or payments left by an earlier
        // test.
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        host.launch();
        device = Host.connectDevice();
    }

    /**
     * One reply is read for each command before the next write, so replies never pair with the
     * wrong command.
     */
    private JSONObject send(String command) throws Exception {
        device.write(command);
        return new JSONObject(device.read());
    }

    /**
     * The expected payment's stored total, read on io and blocked on.
     */
    private int storedTotal() {
        return ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository().getExpectedPayment()
                .subscribeOn(Schedulers.io()).blockingGet().getTotal();
    }

    @Test
    public void startTripStoresTheTripAndShowsTheRide() throws Exception {
        JSONObject reply = send(Host.START_TRIP);
        assertTrue(reply.toString(), reply.getBoolean("enabled"));
        // The reply's label echoes the command's timeStamp, t1 here.
        assertEquals("t1", reply.getString("label"));
        assertEquals("T1", TripStorageFactory.INSTANCE.create().getCurrentTripId().subscribeOn(Schedulers.io()).blockingGet().getTripId());
        // 1200 is START_TRIP's total, fare 1000 plus extras 200.
        assertEquals(1200, storedTotal());
        assertEquals(RideActivity.class, host.follow().getClass());
    }

    @Test
    public void theSameTripAgainIsUpdatedUntilItHasPayments() throws Exception {
        send(Host.START_TRIP);
        // The same trip id sent again with total 1300 is accepted and overwrites the stored total.
        assertTrue(send(Host.START_TRIP.replace("\"total\":1200", "\"total\":1300")).getBoolean("enabled"));
        assertEquals(1300, storedTotal());
        // Once a 500 payment is stored, START_TRIP for the trip is refused with Have Completed
        // Payments!, and the total stays 1300 instead of going back to 1200.
        PaymentServiceFactory.INSTANCE.getPaymentService().savePayment(500, "1111", "VISA", "t", "a")
                .subscribeOn(Schedulers.io()).blockingAwait();
        assertTrue(send(Host.START_TRIP).getString("detail").startsWith("Have Completed Payments!"));
        assertEquals(1300, storedTotal());
    }

    @Test
    public void updateTripChangesTheStoredFares() throws Exception {
        send(Host.START_TRIP);
        JSONObject reply = send("{\"cmd\":\"updateTrip\",\"timeStamp\":\"t2\",\"paymentInfo\":{\"fare\":1300,\"extras\":200,\"total\":1500}}");
        assertTrue(reply.getBoolean("enabled"));
        // updateTrip carries no trip id, yet changes the current trip's stored total from 1200 to
        // 1500.
        assertEquals(1500, storedTotal());
    }

    @Test
    public void statusRepliesCarryThePaymentStepAndReadiness() throws Exception {
        send(Host.START_TRIP);
        JSONObject status = send("{\"cmd\":\"paymentStatus\",\"timeStamp\":\"t3\"}");
        // With no payments, the status is UNDEFINED, the payments array is empty and count is 0.
        assertEquals("UNDEFINED", status.getString("status"));
        assertEquals(0, status.getJSONArray("payments").length());
        assertEquals(0, status.getInt("count"));
        JSONObject pim = send("{\"cmd\":\"pimStatus\",\"timeStamp\":\"t0\"}");
        // pimStatus must report both enabled and split as true.
        assertTrue(pim.getBoolean("enabled") && pim.getBoolean("split"));
    }

    @Test
    public void paymentRequestOpensThePaymentFlowOnlyOnce() throws Exception {
        send(Host.START_TRIP);
        // The ride screen is brought up first, so the payment request arrives while a ride is
        // showing.
        host.follow();
        assertTrue(send(Host.PAYMENT_REQUEST).getBoolean("enabled"));
        // An accepted payment request opens PassengerNumberActivity.
        assertEquals(PassengerNumberActivity.class, host.follow().getClass());
        // Putting the step at PROCESSING_CARD marks the flow as started, so a repeated request is
        // refused.
        PaymentStateProvider.INSTANCE.getStateHolder().setStatus(PaymentStep.PROCESSING_CARD);
        assertEquals("Payment Flow Already Started!", send(Host.PAYMENT_REQUEST).getString("detail"));
    }

    @Test
    public void finishTripIsRefusedWhileACardIsProcessing() throws Exception {
        send(Host.START_TRIP);
        host.follow();
        PaymentStateProvider.INSTANCE.getStateHolder().setStatus(PaymentStep.PROCESSING_CARD);
        // finishTrip is refused while a card is processing, and accepted once the step is back at
        // UNDEFINED, which opens FinishTripActivity.
        assertTrue(send("{\"cmd\":\"finishTrip\",\"timeStamp\":\"t6\"}").getString("detail").startsWith("Card Processing!"));
        PaymentStateProvider.INSTANCE.getStateHolder().setStatus(PaymentStep.UNDEFINED);
        assertTrue(send("{\"cmd\":\"finishTrip\",\"timeStamp\":\"t7\"}").getBoolean("enabled"));
        assertEquals(FinishTripActivity.class, host.follow().getClass());
    }

    @Test
    public void faultyMessagesGetTheirErrorReplies() throws Exception {
        // Each fault has its own detail text: a missing cmd, a missing timeStamp, an unknown cmd.
        assertEquals("Missed \"cmd\" Field!", send("{\"timeStamp\":\"t7\"}").getString("detail"));
        assertEquals("Missed \"timeStamp\" Field!", send("{\"cmd\":\"pimStatus\"}").getString("detail"));
        assertEquals("Invalid \"cmd\" Field!", send("{\"cmd\":\"nope\",\"timeStamp\":\"t8\"}").getString("detail"));
        // Text that is not JSON still gets a JSON reply, with enabled false.
        assertTrue(!send("not json").getBoolean("enabled"));
        // A start trip with fare 0 is refused with enabled false; the reply is printed if the
        // assertion fails.
        JSONObject invalid = send(Host.START_TRIP.replace("\"fare\":1000", "\"fare\":0"));
        assertTrue(invalid.toString(), !invalid.getBoolean("enabled"));
    }
}
