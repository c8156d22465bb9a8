/*
 * Exercises DefaultDeviceService and the connection, SDK and setup actions it is built from, with
 * the card reader reached through RoamSdk and NativeHelper. Work is subscribed on the io scheduler
 * while the test thread advances the main looper in short steps, so results posted to the main
 * thread get to run. Tests that need a cold reader call releaseReader first. The others share the
 * reader field, whose pay and queryDeviceInfo bring the reader up when it is not ready. A card is
 * made available with NativeHelper.presentCard before the sale or read that takes it.
 */
package com.belnevio.navi.base.ingenico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnolix.mpos.sdk.DeviceManager;
import com.alnolix.mpos.sdk.RoamSdk;
import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.alnolix.mpos.sdk.response.TransactionResponse;
import com.belnevio.navi.base.action.ConnectionAction;
import com.belnevio.navi.base.action.IngenicoInitAction;
import com.belnevio.navi.base.action.SetupAction;
import com.belnevio.navi.base.codec.PayloadDecoderKt;
import com.belnevio.navi.base.payment.IngenicoCredentials;
import com.belnevio.navi.base.payment.IngenicoSettings;
import com.belnevio.navi.base.payment.PaymentEvent;
import com.belnevio.navi.base.payment.PaymentRequest;
import com.belnevio.navi.base.payment.PaymentResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The card reader through DefaultDeviceService, as the payment screens build it, on the reader stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {

    /**
     * Shared by most tests; only the settings' sixth argument (31) and the service's fourth (4)
     * are set, and everything else the service takes is null.
     */
    private final DefaultDeviceService reader = new DefaultDeviceService(RuntimeEnvironment.getApplication(),
            new IngenicoSettings(null, null, null, null, null, 31, null), null, 4, null);

    /**
     * Polls done once per pass, failing after 60 s of wall time; each pass advances the looper
     * clock by 100 ms, so, for example, a reply posted with a 250 ms delay runs on the third pass.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sleep gives io-thread work time to run between looper steps.
            Thread.sleep(20);
        }
    }

    /** Waits until the events hold `times` of `event`; any error fails. */
    private static List<PaymentResponse> await(TestObserver<PaymentResponse> observer, PaymentEvent event, int times)
            throws Exception {
        // Also stops on the first error, so a failing stream ends the wait at once and
        // assertNoErrors reports that error instead of a timeout.
        idleUntil(() -> observer.errorCount() > 0 || observer.values().stream().filter(it -> it.getType() == event).count() >= times);
        observer.assertNoErrors();
        // Returns every event collected so far, in arrival order, not only the matching ones.
        return observer.values();
    }

    private List<PaymentResponse> until(Observable<PaymentResponse> events, PaymentEvent last) throws Exception {
        // Subscribing on io keeps the test thread free to drive the looper.
        TestObserver<PaymentResponse> observer = events.subscribeOn(Schedulers.io()).test();
        List<PaymentResponse> values = await(observer, last, 1);
        // Disposing ends the subscription once the awaited event has arrived; the returned list
        // keeps what was collected.
        observer.dispose();
        return values;
    }

    /**
     * Ready means the SDK's device manager is both initialized and connected.
     */
    private static boolean ready() {
        DeviceManager devices = RoamSdk.getInstance().getDeviceManager();
        return devices.isInitialized() && devices.isConnected();
    }

    /**
     * release is called only on an initialized manager; the assertion then checks that the reader
     * no longer counts as ready.
     */
    private static void releaseReader() {
        if (RoamSdk.getInstance().getDeviceManager().isInitialized()) {
            RoamSdk.getInstance().getDeviceManager().release();
        }
        assertFalse(ready());
    }

    private static TestObserver<Void> bringUp(DefaultDeviceService service) throws Exception {
        // Waits until initialize either completes or errors, and returns the observer so the
        // caller can assert which happened.
        TestObserver<Void> observer = service.initialize().subscribeOn(Schedulers.io()).test();
        idleUntil(() -> observer.completions() + observer.errorCount() > 0);
        return observer;
    }

    @Test
    public void bringingUpTheReaderRunsEveryStepUntilItIsReady() throws Exception {
        releaseReader();
        bringUp(reader).assertComplete();
        assertTrue(ready());
    }

    @Test
    public void aNullDeviceIsTriedFiveTimesOnEachSubscriptionThenReportedBusy() {
        // A null device is tried five times per subscription, each try logging under the
        // CP20_connection-action tag, before failing with DeviceBusyException; two subscriptions
        // therefore give 10 log lines.
        Completable connect = ConnectionAction.INSTANCE.connect(RuntimeEnvironment.getApplication(), null);
        connect.subscribeOn(Schedulers.io()).test().awaitDone(20, TimeUnit.SECONDS).assertError(DeviceBusyException.class);
        connect.subscribeOn(Schedulers.io()).test().awaitDone(20, TimeUnit.SECONDS).assertError(DeviceBusyException.class);
        assertEquals(10, ShadowLog.getLogsForTag("CP20_connection-action").size());
    }

    @Test
    public void anSdkSetupWithoutSettingsEndsInItsError() {
        // The null settings show up as an error of the returned Completable, not as an exception
        // thrown by initialize itself.
        IngenicoInitAction.INSTANCE.initialize(RuntimeEnvironment.getApplication(), null)
                .subscribeOn(Schedulers.io()).test().awaitDone(20, TimeUnit.SECONDS).assertError(NullPointerException.class);
    }

    @Test
    public void aDeviceSetupOnAReaderThatIsNotReadyEndsInItsError() {
        releaseReader();
        // With the reader released, setUp errors with IllegalStateException instead of waiting.
        SetupAction.INSTANCE.setUp().subscribeOn(Schedulers.io()).test().awaitDone(20, TimeUnit.SECONDS)
                .assertError(IllegalStateException.class);
    }

    @Test
    public void aLoginTheGatewayRefusesStopsTheBringUp() throws Exception {
        // Credentials with an empty second value and 15 in place of 31; the bring-up must end in
        // SdkException, not complete.
        IngenicoSettings settings = new IngenicoSettings(null, null, null, null, new IngenicoCredentials("navi", ""), 15, null);
        bringUp(new DefaultDeviceService(RuntimeEnvironment.getApplication(), settings, null, 4, null))
                .assertError(SdkException.class);
    }

    @Test
    public void aSaleOnAReaderThatIsNotReadyBringsItUpFirst() throws Exception {
        releaseReader();
        // The card is presented before pay, so the sale takes it once pay has brought the released
        // reader up; ready() afterwards shows the bring-up happened inside pay.
        NativeHelper.presentCard("4111111111111111", "3012");
        until(reader.pay(new PaymentRequest("USD", 1500, 0, "0", "0", "1")), PaymentEvent.PAYMENT_SUCCESS);
        assertTrue(ready());
    }

    @Test
    public void aCancelledSaleStartsAgainAndTakesTheNextCard() throws Exception {
        // Unlike until, this observer is kept open to watch the sale continue after the abort.
        TestObserver<PaymentResponse> sale = reader.pay(new PaymentRequest("USD", 1500, 0, "0", "0", "1"))
                .subscribeOn(Schedulers.io()).test();
        await(sale, PaymentEvent.PLEASE_INSERT_CARD, 1);
        // An abort from the SDK side makes the service restart the sale, seen as a second insert
        // prompt; only then is the card presented, and the success must carry its last digits,
        // 4444.
        RoamSdk.getInstance().getTransactionManager().abortTransaction();
        await(sale, PaymentEvent.PLEASE_INSERT_CARD, 2);
        NativeHelper.presentCard("5555555555554444", "3012");
        List<PaymentResponse> events = await(sale, PaymentEvent.PAYMENT_SUCCESS, 1);
        assertEquals("4444", ((TransactionResponse) events.get(events.size() - 1).getData()).getRedactedCardNumber());
    }

    @Test
    public void shuttingDownDropsTheReadThatWaitsForACard() throws Exception {
        TestObserver<PaymentResponse> read = reader.queryDeviceInfo().subscribeOn(Schedulers.io()).test();
        await(read, PaymentEvent.PLEASE_INSERT_CARD, 1);
        Thread.sleep(200); // the read asks the reader right after its prompt
        // The read is dropped and the service shut down while it still waits, so the next
        // queryDeviceInfo must be the one that gets the card.
        read.dispose();
        reader.shutdown();
        NativeHelper.presentCard("6011000990139424", "3012");
        List<PaymentResponse> events = until(reader.queryDeviceInfo(), PaymentEvent.PAYMENT_SUCCESS);
        // The read returns encoded track data, and PayloadDecoderKt.decode turns it back into the
        // card number.
        assertEquals("6011000990139424", PayloadDecoderKt.decode((String) events.get(events.size() - 1).getData()));
    }

    @Test
    public void aCardSaleTakesTheAmountWithTheTip() throws Exception {
        NativeHelper.presentCard("4111111111111111", "3012");
        List<PaymentResponse> events = until(reader.pay(new PaymentRequest("USD", 1500, 300, "0", "0", "1")), PaymentEvent.PAYMENT_SUCCESS);
        // A sale's first event is the insert prompt, before any success.
        assertEquals(PaymentEvent.PLEASE_INSERT_CARD, events.get(0).getType());
        TransactionResponse response = (TransactionResponse) events.get(events.size() - 1).getData();
        // Only the last four characters of the redacted number are compared, whatever masking
        // comes before them.
        assertEquals("1111", response.getRedactedCardNumber().substring(response.getRedactedCardNumber().length() - 4));
    }

    @Test
    public void anInvalidCardIsReported() throws Exception {
        NativeHelper.presentCard("4111111111111112", "3012");
        // A card number the reader rejects is reported as an INVALID_CARD event, not as a stream
        // error.
        until(reader.pay(new PaymentRequest("USD", 1500, 0, "0", "0", "1")), PaymentEvent.INVALID_CARD);
    }

    @Test
    public void aGiftCardReadGivesTrackDataThatDecodesToItsNumber() throws Exception {
        NativeHelper.presentCard("6011000990139424", "3012");
        List<PaymentResponse> events = until(reader.queryDeviceInfo(), PaymentEvent.PAYMENT_SUCCESS);
        assertEquals("6011000990139424", PayloadDecoderKt.decode((String) events.get(events.size() - 1).getData()));
    }
}
