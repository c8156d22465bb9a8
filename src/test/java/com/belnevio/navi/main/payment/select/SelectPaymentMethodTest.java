/*
 * Tests the payment method screen and provides the helpers the other payment tests build on.
 * methodScreen reaches the screen, tap clicks a view and follows to the next started activity, and
 * await polls a condition while idling the main looper. Storage and the reader answer on other
 * threads, so each helper waits through await instead of asserting at once. The tests check which
 * methods are listed, that choosing cash is stored as the expected payment, and that a stored gift
 * card adds Gift and sends cash straight to the cash screen.
 */
package com.belnevio.navi.main.payment.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.CardType;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.GiftPaymentStorageFactory;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.main.payment.cash.CashPaymentActivity;
import com.belnevio.navi.main.tip.SelectTipActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The payment method screen, reached from the passenger count as the flow reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SelectPaymentMethodTest {

    private final Host host = new Host();

    /** Starts a trip, asks for payment, runs stored, and moves on from the passenger count: the method screen. */
    public static Activity methodScreen(Host host, Runnable stored) throws Exception {
        // The total is 1500 with nothing in requestPayment's runnable; stored runs after the
        // passenger screen is open but before the flow moves on, so whatever it stores is in place
        // when the method list loads.
        Activity passengers = host.requestPayment(1500, () -> { });
        stored.run();
        // Starts the flow from the passenger screen directly instead of choosing a passenger
        // count.
        new FlowPresenter((FragmentActivity) passengers, FlowNavigator.INSTANCE.getListener(), "PassengerNumberActivity").startFlow();
        Activity screen = host.follow();
        // The list fills asynchronously; waiting for at least one child stops callers from reading
        // an empty list.
        await(() -> screen.findViewById(ResourceIds.Id.paymentMethodRecyclerView) != null
                && ((RecyclerView) screen.findViewById(ResourceIds.Id.paymentMethodRecyclerView)).getChildCount() > 0);
        return screen;
    }

    /** Taps view on screen and follows to the screen the app starts once its work (storage, reader) is done. */
    public static Activity tap(Host host, Activity screen, View view) throws Exception {
        view.performClick();
        // peekNextStartedActivity becomes non-null only once the screen asks for its next
        // activity, which may come after work on other threads.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return host.follow();
    }

    /** Runs the main looper until done holds (storage and the reader answer on other threads). */
    public static void await(BooleanSupplier done) throws Exception {
        // Each round first checks done and returns as soon as it holds; otherwise it asserts the
        // 60-second wall-clock deadline, idles the main looper for 100 ms of its clock, and sleeps
        // 20 ms before checking again.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Collects the method names in row order from the children the list currently holds.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(ResourceIds.Id.paymentMethodName)).getText().toString());
        }
        return names;
    }

    @Test
    public void creditAndCashAreOfferedAndATapStoresTheMethodAndMovesOn() throws Exception {
        Activity screen = methodScreen(host, () -> { });
        assertEquals(SelectPaymentMethodActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(ResourceIds.Id.paymentMethodRecyclerView);
        // Without a stored gift card only Credit and Cash are offered, in that order;
        // CreditPaymentTest relies on Credit being row 0.
        assertEquals("[Credit, Cash]", names(list).toString());
        // Row 1 is Cash, and choosing it leads to the tip screen.
        assertEquals(SelectTipActivity.class, tap(host, screen, list.getChildAt(1)).getClass());
        assertEquals(PaymentMethod.CASH, ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository()
                .getExpectedPayment().subscribeOn(Schedulers.io()).blockingGet().getPaymentMethod());
    }

    @Test
    public void giftIsOfferedWithAStoredCardAndAfterAGiftPaymentCashSplits() throws Exception {
        // An authorized card with 1500 and a gift payment of 1000 against it are stored before the
        // method list loads.
        Activity screen = methodScreen(host, () -> {
            GiftCardStorageFactory.INSTANCE.create().addGiftCard(CardType.CARD_ONE, "6011000990139424", true, 1500)
                    .andThen(GiftPaymentStorageFactory.INSTANCE.create().addPayment("6011000990139424", "10/2025", 1000))
                    .subscribeOn(Schedulers.io()).blockingAwait();
        });
        RecyclerView list = screen.findViewById(ResourceIds.Id.paymentMethodRecyclerView);
        assertEquals("[Credit, Gift, Cash]", names(list).toString());
        // Once a gift payment exists, Cash at row 2 leads to the cash screen without passing the
        // tip screen.
        assertEquals(CashPaymentActivity.class, tap(host, screen, list.getChildAt(2)).getClass());
    }
}
