/*
 * Covers the gift card screen in its balance-check and payment modes by driving the app through
 * Host, presenting cards through NativeHelper and reading the gift card and gift payment storages.
 * Before each test, readerIdle nulls NativeHelper's static fields so nothing from an earlier
 * screen is waiting. storedCardScreen stores an authorized card with 1500 and presents it as part
 * of the payment request, and paymentWithStoredCard also waits for the 1500 gift payment to be
 * saved. The tests then check the amount still due, approval, a first swipe from the gift program
 * grid, and what happens when the screen is left or storage is cleared mid-check.
 */
package com.belnevio.navi.main.payment.gift;

import static com.belnevio.navi.main.payment.select.SelectPaymentMethodTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.payment.state.PaymentStateProvider;
import com.belnevio.navi.base.payment.state.PaymentStep;
import com.belnevio.navi.base.storage.CardType;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.GiftCard;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.GiftPaymentStorageFactory;
import com.belnevio.navi.main.gift_program.GiftProgramTest;
import com.belnevio.navi.main.ride.RideActivity;
import com.bluetooth.server.DeviceLink;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The gift card screen in its two modes: a balance check during the ride, a payment at the end. */
@RunWith(RobolectricTestRunner.class)
public class GiftPaymentTest {

    /**
     * The same number is stored as the gift card, presented at the reader and checked against the
     * stored card.
     */
    private static final String CARD = "6011000990139424";
    private final Host host = new Host();

    /** Earlier tests' screens may have left a sale or read waiting at the reader stand-in: no card is waited for. */
    @Before
    public void readerIdle() throws Exception {
        // The fields are looked up by name, so a renamed field makes getDeclaredField throw
        // NoSuchFieldException and every test fails in setup; set with a null target works only
        // for static fields.
        for (String name : new String[]{"pendingSale", "pendingSaleAmount", "pendingRead", "presentedCard"}) {
            Field field = NativeHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static String subtitle(Activity screen) {
        return ((TextView) screen.findViewById(R.id.subTitleMessage)).getText().toString();
    }

    /**
     * Reads on the io scheduler and blocks; inside await each poll reads storage afresh.
     */
    private List<GiftCard> cards() {
        return GiftCardStorageFactory.INSTANCE.create().getGiftCards().subscribeOn(Schedulers.io()).blockingGet();
    }

    /** A trip with a gift card stored during the ride (authorized, $15), then the payment request: the gift card screen. */
    private Activity paymentWithStoredCard(int total) throws Exception {
        // The gift payment is saved asynchronously, so await polls the payment storage until a row
        // exists before its amount is checked.
        Activity screen = storedCardScreen(total);
        await(() -> !GiftPaymentStorageFactory.INSTANCE.create().getCurrentTripPayments().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
        assertEquals(1500, GiftPaymentStorageFactory.INSTANCE.create().getCurrentTripPayments().subscribeOn(Schedulers.io()).blockingGet().get(0).getAmount());
        return screen;
    }

    private Activity storedCardScreen(int total) throws Exception {
        // The card is stored as authorized with balance 1500 and the same number is presented at
        // the reader, both inside the runnable handed to requestPayment.
        Activity screen = host.requestPayment(total, () -> {
            GiftCardStorageFactory.INSTANCE.create().addGiftCard(CardType.CARD_ONE, CARD, true, 1500).subscribeOn(Schedulers.io()).blockingAwait();
            NativeHelper.presentCard(CARD, "3012");
        });
        assertEquals(GiftPaymentActivity.class, screen.getClass());
        return screen;
    }

    @Test
    public void withAStoredCardAPaymentShowsTheAmountStillDue() throws Exception {
        Activity screen = paymentWithStoredCard(2000);
        // The total is 2000 and 1500 is taken from the card, so 500 is left, shown as $5.00; the
        // wait on the prefix comes first because the subtitle changes while the check runs.
        await(() -> subtitle(screen).startsWith("New amount"));
        assertEquals("New amount due: $5.00", subtitle(screen));
    }

    @Test
    public void withAStoredCardAPaymentCoveringTheTotalIsApprovedAndMovesOn() throws Exception {
        // Total 1500 equals the card's 1500, so nothing is left due: the approved container shows
        // and the screen finishes back to the ride.
        Activity screen = paymentWithStoredCard(1500);
        await(() -> screen.findViewById(R.id.containerPaymentApproved).getVisibility() == View.VISIBLE);
        await(() -> screen.isFinishing());
        assertEquals(RideActivity.class, host.follow().getClass());
    }

    @Test
    public void withoutAStoredCardTheScreenWaitsForASwipeThenStoresTheCardAsAuthorized() throws Exception {
        Activity grid = GiftProgramTest.giftPrograms(host);
        ((RecyclerView) grid.findViewById(R.id.giftProgramRecyclerView)).getChildAt(0).performClick();
        // The sleep gives the click's work on other threads time to start the next activity before
        // it is followed.
        Thread.sleep(200);
        Activity screen = host.follow();
        assertEquals(GiftPaymentActivity.class, screen.getClass());
        // Title, hidden error and the WAITING_CARD state are checked only after the progress
        // dialog is gone, once the screen has finished setting up.
        await(() -> screen.findViewById(R.id.progressDialog).getVisibility() == View.GONE);
        assertEquals("Please swipe your gift card", ((TextView) screen.findViewById(R.id.titleMessage)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.errorMessage).getVisibility());
        assertEquals(PaymentStep.WAITING_CARD, PaymentStateProvider.INSTANCE.getStateHolder().getStatus());
        NativeHelper.presentCard(CARD, "3012");
        await(() -> subtitle(screen).contains("applied"));
        // A new card's 1500 balance is shown as $15, without cents, in this message.
        assertEquals("$15 has been applied from your gift card", subtitle(screen));
        await(() -> !cards().isEmpty());
        GiftCard card = cards().get(0);
        assertEquals(CARD, card.getCardNumber());
        assertTrue(card.isAuthorized());
        assertEquals(1500, card.getCardBalance());
        await(() -> screen.isFinishing());
        assertEquals(RideActivity.class, host.follow().getClass());
        // Back on the ride, a payment request from the device gets enabled true and opens the gift
        // screen again, now with the stored card.
        GiftProgramTest.device.write(Host.PAYMENT_REQUEST);
        assertTrue(new JSONObject(GiftProgramTest.device.read()).getBoolean("enabled"));
        assertEquals(GiftPaymentActivity.class, host.follow().getClass());
    }

    @Test
    public void aPaymentScreenLeftWhileTheCardIsCheckedStoresNoPayment() throws Exception {
        // The please-wait subtitle means the card check is running; the gift fragment is removed
        // at that point so its view is gone before the check completes.
        Activity screen = storedCardScreen(1500);
        DeviceLink.await(() -> subtitle(screen).equals(screen.getString(R.string.chk_gift_cart_balance_please_wait)));
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.giftPaymentFrameLayout)).commitNow();
        // The io scheduler is swapped for a TestScheduler only while the main looper runs for 3
        // seconds, so any save scheduled on io in that window is queued, not run.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } finally {
            // Resetting in finally restores the real schedulers even if idling throws, so the read
            // below and later tests use the real io scheduler.
            RxJavaPlugins.reset();
        }
        // The queued actions run on their own thread, off the main looper; join waits for them
        // before storage is read.
        Thread save = new Thread(io::triggerActions);
        save.start();
        save.join();
        // An empty list means the removed screen's pending work stored no gift payment.
        assertTrue(GiftPaymentStorageFactory.INSTANCE.create().getCurrentTripPayments().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    @Test
    public void aPaymentThatCannotBeStoredShowsTheError() throws Exception {
        Activity screen = storedCardScreen(1500);
        DeviceLink.await(() -> subtitle(screen).equals(screen.getString(R.string.chk_gift_cart_balance_please_wait)));
        // Clearing the database during the balance check makes the save fail, so the screen is
        // expected to offer a retry or another payment option, titled with the gift card error.
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        await(() -> subtitle(screen).equals(screen.getString(R.string.txt_retry_or_payment_option)));
        assertEquals(screen.getString(R.string.txt_payment_gift_card_error), ((TextView) screen.findViewById(R.id.titleMessage)).getText().toString());
    }
}
