/*
 * Tests the tip choice and the custom tip keypad. Each test opens the tip screen for a given total
 * with a stored payment method, starting the flow from the method-selection name with a direction
 * key. After each tap the test follows to the next screen and reads back the expected payment's
 * tip amount and TipsPercent. The stored method and the key together decide whether the flow goes
 * on to the credit or the cash screen.
 */
package com.belnevio.navi.main.tip;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.TipsPercent;
import com.belnevio.navi.main.payment.cash.CashPaymentActivity;
import com.belnevio.navi.main.payment.credit.CreditPaymentActivity;
import com.belnevio.navi.main.tip.custom_tip.CustomTipActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tip screen and the custom tip screen, reached by the method selection's direction. */
@RunWith(RobolectricTestRunner.class)
public class TipTest {

    private final Host host = new Host();
    /**
     * Setup writes and the checks read through this one repository, so a method or tip stored by
     * the test is what the screens see.
     */
    private final ExpectedPaymentContract.ExpectedPaymentRepository expected = ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository();

    /** The tip screen for a payment of the given total, paid by the given method. */
    private RecyclerView tipScreen(int total, PaymentMethod method, String key) throws Exception {
        // The method is stored before the flow starts so the step after the tip screen follows it.
        Activity front = host.requestPayment(total, () -> { });
        expected.updatePaymentMethod(method).subscribeOn(Schedulers.io()).blockingAwait();
        new FlowPresenter((FragmentActivity) front, FlowNavigator.INSTANCE.getListener(), "SelectPaymentMethodActivity").startFlowWithKey(key);
        assertEquals(SelectTipActivity.class, host.follow().getClass());
        return host.front().findViewById(R.id.selectTipRecyclerView);
    }

    private ExpectedPayment stored() {
        return expected.getExpectedPayment().subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * The 200 ms sleep gives the tap's storage write time to finish on another thread before the
     * started screen is followed.
     */
    private Activity tap(RecyclerView list, int position) throws Exception {
        list.getChildAt(position).performClick();
        Thread.sleep(200);
        return host.follow();
    }

    @Test
    public void twentyPercentSavesTheTipAndFollowsTheCreditDirection() throws Exception {
        RecyclerView tips = tipScreen(1500, PaymentMethod.CREDIT, "creditCardPayment");
        // Four rows: position 0 is 20%, position 1 is 25% and position 2 opens the custom tip, as
        // the tests below show.
        assertEquals(4, tips.getChildCount());
        assertEquals(CreditPaymentActivity.class, tap(tips, 0).getClass());
        // 20% of 1500 is 300.
        assertEquals(300, stored().getTipsAmount());
        assertEquals(TipsPercent.TWENTY, stored().getTipsPercent());
    }

    @Test
    public void twentyFivePercentOfAnOddTotalDropsTheFraction() throws Exception {
        assertEquals(CashPaymentActivity.class, tap(tipScreen(999, PaymentMethod.CASH, "cashPayment"), 1).getClass());
        // 25% of 999 is 249.75; the stored 249 shows the fraction is dropped, not rounded.
        assertEquals(249, stored().getTipsAmount());
        assertEquals(TipsPercent.TWENTY_FIVE, stored().getTipsPercent());
    }

    @Test
    public void aCustomTipStartsFromTheStoredTipTakesFiveDigitsAndFollowsTheMethod() throws Exception {
        RecyclerView tips = tipScreen(1500, PaymentMethod.CASH, "cashPayment");
        // A tip of 300 is stored after the tip screen opens, and the custom screen is expected to
        // start from it as $3.00.
        expected.updateTipsPercent(300, TipsPercent.TWENTY).subscribeOn(Schedulers.io()).blockingAwait();
        Activity custom = tap(tips, 2);
        assertEquals(CustomTipActivity.class, custom.getClass());
        TextView preview = custom.findViewById(R.id.customTipAmountPreview);
        assertEquals("$3.00", preview.getText().toString());
        RecyclerView keys = custom.findViewById(R.id.keyboardNumbersList);
        // Three key presses take the preview from 300 cents to 30020 cents, five digits, shown as
        // $300.20.
        keys.getChildAt(1).performClick();
        keys.getChildAt(10).performClick();
        keys.getChildAt(2).performClick();
        assertEquals("$300.20", preview.getText().toString());
        // Key 9 drops the last digit, so 30020 becomes 3002, shown as $30.02.
        keys.getChildAt(9).performClick();
        assertEquals("$30.02", preview.getText().toString());
        // Key 11 confirms; with cash stored, the flow leads to the cash screen and keeps 3002 as a
        // CUSTOM tip.
        assertEquals(CashPaymentActivity.class, tap(keys, 11).getClass());
        assertEquals(3002, stored().getTipsAmount());
        assertEquals(TipsPercent.CUSTOM, stored().getTipsPercent());
    }
}
