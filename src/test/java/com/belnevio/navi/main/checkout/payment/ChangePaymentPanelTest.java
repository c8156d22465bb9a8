/*
 * Checks the change-payment panel shown on the card payment screens. cardScreen builds the path
 * the app takes: the method screen, a tap on one method, then the tip screen's direction keyed by
 * an action. It optionally presents a card to the reader and waits until a given view shows a
 * given string. tapPanel then taps the panel and returns the activity that follows. The tests
 * check that the panel leads back to the method choice, drops a stored gift card on the way, and
 * ignores a data change that arrives while the panel is being removed.
 */
package com.belnevio.navi.main.checkout.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.CardType;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.main.payment.select.SelectPaymentMethodActivity;
import com.belnevio.navi.main.payment.select.SelectPaymentMethodTest;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The change-payment panel on the card screens: its tap leads back to the method choice. */
@RunWith(RobolectricTestRunner.class)
public class ChangePaymentPanelTest {

    private final Host host = new Host();

    /**
     * Chooses the method at position on the method screen, passes the tip with action, presents card
     * (if any), waits until the screen shows text in view, then taps the panel.
     */
    private Activity tapPanel(Runnable stored, int position, String action, String card, int view, int text) throws Exception {
        // The returned activity is whatever follows the panel tap, so callers assert its class.
        Activity screen = cardScreen(stored, position, action, card, view, text);
        return SelectPaymentMethodTest.tap(host, screen, screen.findViewById(R.id.changePaymentMethod));
    }

    private Activity cardScreen(Runnable stored, int position, String action, String card, int view, int text) throws Exception {
        // stored runs before the method screen opens, which lets a test seed storage such as a
        // gift card first.
        Activity methods = SelectPaymentMethodTest.methodScreen(host, stored);
        Activity tip = SelectPaymentMethodTest.tap(host, methods, ((RecyclerView) methods.findViewById(R.id.paymentMethodRecyclerView)).getChildAt(position));
        // The tip screen's choice is skipped by starting its direction with the action key
        // directly; the key, not the list position, selects the card screen.
        new FlowPresenter((FragmentActivity) tip, FlowNavigator.INSTANCE.getListener(), "SelectTipActivity").startFlowWithKey(action);
        Activity screen = host.follow();
        // A null card leaves the screen waiting with no card presented.
        if (card != null) {
            NativeHelper.presentCard(card, "3012");
        }
        // Waits for the view to exist and to show exactly the string resource, because the card
        // screens update after loading.
        SelectPaymentMethodTest.await(() -> screen.findViewById(view) != null
                && screen.getString(text).equals(((TextView) screen.findViewById(view)).getText().toString()));
        return screen;
    }

    @Test
    public void onTheCreditScreenItLeadsToTheMethods() throws Exception {
        // After card "4111111111111112" is presented, the credit screen shows the invalid-card
        // error, and the panel tap then returns to SelectPaymentMethodActivity.
        assertEquals(SelectPaymentMethodActivity.class, tapPanel(() -> { }, 0, "creditCardPayment", "4111111111111112", R.id.subTitleError, R.string.invalid_card_error).getClass());
    }

    @Test
    public void onTheGiftScreenWithAStoredCardAndNoGiftPaymentItDropsTheCardAndLeadsToTheMethods() throws Exception {
        Activity methods = tapPanel(() -> GiftCardStorageFactory.INSTANCE.create()
                .addGiftCard(CardType.CARD_ONE, "6011000990139424", true, 1500).subscribeOn(Schedulers.io()).blockingAwait(),
                1, "giftCardPayment", null, R.id.titleMessage, R.string.txt_use_your_gift_card_info);
        assertEquals(SelectPaymentMethodActivity.class, methods.getClass());
        // With a stored gift card and no gift payment, the panel tap removes the card, so no
        // current gift card remains.
        assertFalse(GiftCardStorageFactory.INSTANCE.create().isCurrentGiftCardPresent().subscribeOn(Schedulers.io()).blockingGet());
    }

    @Test
    public void aTripChangeArrivingAsThePanelGoesAwayIsDropped() throws Exception {
        // This test has no assertion: it passes as long as nothing throws while the change
        // arrives.
        Activity screen = cardScreen(() -> { }, 0, "creditCardPayment", "4111111111111112", R.id.subTitleError, R.string.invalid_card_error);
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        // The write fires storage change notifications while the panel fragment is still attached.
        PaymentsRepositoryFactory.INSTANCE.create().updateCashAmount(0).subscribeOn(Schedulers.io()).blockingAwait();
        // commitNow removes the panel synchronously, before the looper is idled, so any queued
        // notification reaches a panel that is already gone.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.changePaymentLayout)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
