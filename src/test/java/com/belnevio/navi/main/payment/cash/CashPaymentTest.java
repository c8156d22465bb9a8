/*
 * Covers the cash screen and the change keypad. cashScreen picks a method on the method screen,
 * starts the tip screen's "cashPayment" direction, and waits in shown until the total text is
 * filled in, by which point the cash payment is stored. One test checks that the amount due is
 * stored as cash and that changing the method deletes it. The other types the cash received on the
 * keypad, returns to the cash screen and reads its breakdown of received, total and change.
 */
package com.belnevio.navi.main.payment.cash;

import static com.belnevio.navi.main.payment.select.SelectPaymentMethodTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.CashPayment;
import com.belnevio.navi.base.storage.PaymentStoreFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.main.payment.cash.calculate_change.CalculateChangeActivity;
import com.belnevio.navi.main.payment.select.SelectPaymentMethodActivity;
import com.belnevio.navi.main.payment.select.SelectPaymentMethodTest;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The cash screen and the change keypad, reached by choosing Cash and (no) tip. */
@RunWith(RobolectricTestRunner.class)
public class CashPaymentTest {

    private final Host host = new Host();

    private Activity cashScreen() throws Exception {
        Activity methods = SelectPaymentMethodTest.methodScreen(host, () -> { });
        Activity tip = SelectPaymentMethodTest.tap(host, methods, ((RecyclerView) methods.findViewById(ResourceIds.Id.paymentMethodRecyclerView)).getChildAt(1));
        new FlowPresenter((FragmentActivity) tip, FlowNavigator.INSTANCE.getListener(), "SelectTipActivity").startFlowWithKey("cashPayment");
        // Returns only once the total is shown, so callers can read storage knowing the cash
        // payment has been written.
        return shown(host.follow());
    }

    /** The cash screen once it has loaded and stored the cash payment. */
    private static Activity shown(Activity cash) throws Exception {
        // The view may not exist yet, and its text starts empty, so both conditions are checked
        // before reading.
        await(() -> cash.findViewById(R.id.cashPaymentTotal) != null && !text(cash, R.id.cashPaymentTotal).isEmpty());
        return cash;
    }

    private static List<CashPayment> cashPayments() {
        return PaymentStoreFactory.INSTANCE.getPaymentStore().getCashPaymentsForCurrentTrip().subscribeOn(Schedulers.io()).blockingGet();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theAmountDueIsStoredAsCashAndChangeMethodTakesItBack() throws Exception {
        Activity screen = cashScreen();
        assertEquals(CashPaymentActivity.class, screen.getClass());
        // The 1500 requested is shown as $15.00 in the cash_total string.
        assertEquals(screen.getString(R.string.cash_total, "$15.00"), text(screen, R.id.cashPaymentTotal));
        // Before any cash is received, the breakdown list stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.cashPaymentTransactionDetailsList).getVisibility());
        assertEquals(1500, cashPayments().get(0).getAmount());
        assertEquals(SelectPaymentMethodActivity.class, SelectPaymentMethodTest.tap(host, screen, screen.findViewById(R.id.cashPaymentChangeMethod)).getClass());
        // Tapping change-method takes the app back to the method choice and deletes the stored
        // cash payment, leaving none.
        assertEquals(0, cashPayments().size());
    }

    @Test
    public void theKeypadStoresTheCashReceivedAndTheCashScreenShowsTheChange() throws Exception {
        cashScreen().findViewById(R.id.cashPaymentCalculateChange).performClick();
        Activity keypad = host.follow();
        assertEquals(CalculateChangeActivity.class, keypad.getClass());
        RecyclerView keys = keypad.findViewById(R.id.keyboardNumbersList);
        // Row 1 is the "2" key and row 10 is "0".
        for (int key : new int[] {1, 10, 10, 10, 10, 10}) { // "2" then "0" five times: one too many
            keys.getChildAt(key).performClick();
        }
        // The preview reads $200.00, which is five digits taken as cents (20000), so the sixth
        // press did not extend the amount.
        assertEquals("$200.00", text(keypad, R.id.cashAmountPreview));
        keys.getChildAt(9).performClick(); // delete
        // Delete drops the last digit: 20000 becomes 2000 cents, $20.00.
        assertEquals("$20.00", text(keypad, R.id.cashAmountPreview));
        Activity cash = shown(SelectPaymentMethodTest.tap(host, keypad, keys.getChildAt(11))); // OK
        assertEquals(CashPaymentActivity.class, cash.getClass());
        // OK stores the 2000 cents received as the latest payment value before the cash screen
        // returns.
        assertEquals(2000, PaymentsRepositoryFactory.INSTANCE.create().getLatest().subscribeOn(Schedulers.io()).blockingGet().getValue());
        RecyclerView rows = cash.findViewById(R.id.cashPaymentTransactionDetailsList);
        await(() -> rows.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.transactionDetailTitle)).getText() + " "
                    + ((TextView) row.findViewById(R.id.transactionDetailValue)).getText());
        }
        // Change is received minus total: 2000 - 1500 = 500 cents, $5.00.
        assertEquals("[Cash received $20.00, Total $15.00, Change $5.00]", shown.toString());
    }
}
