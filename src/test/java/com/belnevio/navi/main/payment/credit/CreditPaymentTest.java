/*
 * Drives the app through Robolectric from a payment request to the credit card screen, then
 * presents cards at the reader through NativeHelper and checks what follows. creditScreen reuses
 * the helpers from SelectPaymentMethodTest, so every test starts on the same screen for a total of
 * 1500. The approved case reads the saved payment back from the payment service. The two failure
 * cases watch the error subtitle instead.
 */
package com.belnevio.navi.main.payment.credit;

import static com.belnevio.navi.main.payment.select.SelectPaymentMethodTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.CreditPayment;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.main.payment.select.SelectPaymentMethodTest;
import com.belnevio.navi.main.signature.SignatureActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The credit card screen on the reader stand-in, reached by choosing Credit and (no) tip. */
@RunWith(RobolectricTestRunner.class)
public class CreditPaymentTest {

    /**
     * One Host per test instance; creditScreen passes it to the shared helpers so every screen
     * they reach is followed through the same host.
     */
    private final Host host = new Host();

    /**
     * Reaches the screen in three steps: the method screen with nothing stored, then a tap on row
     * 0 (Credit, the first row as SelectPaymentMethodTest checks) that lands on the tip screen,
     * then a flow start from that tip screen with the creditCardPayment key, so no tip is ever
     * chosen.
     */
    private Activity creditScreen() throws Exception {
        Activity methods = SelectPaymentMethodTest.methodScreen(host, () -> { });
        Activity tip = SelectPaymentMethodTest.tap(host, methods, ((RecyclerView) methods.findViewById(ResourceIds.Id.paymentMethodRecyclerView)).getChildAt(0));
        new FlowPresenter((FragmentActivity) tip, FlowNavigator.INSTANCE.getListener(), "SelectTipActivity").startFlowWithKey("creditCardPayment");
        return host.follow();
    }

    @Test
    public void anApprovedCardIsStoredAndTheFlowMovesToTheSignature() throws Exception {
        Activity screen = creditScreen();
        assertEquals(CreditPaymentActivity.class, screen.getClass());
        NativeHelper.presentCard("4111111111111111", "3012");
        // The reader and storage answer off the main thread, so await idles the main looper until
        // the screen has asked to start its next activity, failing after 60 seconds.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SignatureActivity.class, host.follow().getClass());
        // The amount 1500 is the requested total with nothing added, because the flow was started
        // past the tip choice.
        List<CreditPayment> payments = PaymentServiceFactory.INSTANCE.getPaymentService().getCurrentTripPayments()
                .subscribeOn(Schedulers.io()).blockingGet();
        CreditPayment payment = payments.get(0);
        assertEquals(1500, payment.getAmount());
        assertEquals("1111", payment.getLastFourDigits());
        assertEquals("VISA", payment.getScheme());
        // Only the shape of the transaction id and auth code is checked, since the test does not
        // fix their values.
        assertTrue(!payment.getTransactionId().isEmpty() && payment.getAuthCode().length() == 6);
    }

    @Test
    public void aDeclinedCardIsShown() throws Exception {
        Activity screen = creditScreen();
        // This number differs from the approved one only in its last digit, and the screen is
        // expected to decline it with the invalid card text.
        NativeHelper.presentCard("4111111111111112", "3012");
        // The null check keeps the poll from throwing while the error view is not yet in the
        // layout.
        await(() -> screen.findViewById(ResourceIds.Id.subTitleError) != null && screen.findViewById(ResourceIds.Id.subTitleError).isShown());
        TextView error = screen.findViewById(ResourceIds.Id.subTitleError);
        assertEquals(screen.getString(R.string.invalid_card_error), error.getText().toString());
    }

    @Test
    public void anApprovedCardThatCannotBeStoredShowsTheFailure() throws Exception {
        Activity screen = creditScreen();
        // Waits for the waiting-card title first, so the clear below happens while the screen
        // already waits for a card, not during its setup.
        await(() -> screen.getString(R.string.waiting_card_title).equals(((TextView) screen.findViewById(ResourceIds.Id.title)).getText().toString()));
        // Clearing the database here makes the save after approval fail, so the screen is expected
        // to show the failed-payment text instead of moving to the signature.
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        NativeHelper.presentCard("4111111111111111", "3012");
        await(() -> screen.findViewById(ResourceIds.Id.subTitleError).isShown());
        assertEquals(screen.getString(R.string.failed_payment_error), ((TextView) screen.findViewById(ResourceIds.Id.subTitleError)).getText().toString());
    }
}
