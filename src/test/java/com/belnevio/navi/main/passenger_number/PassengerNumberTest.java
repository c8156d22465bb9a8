/*
 * Checks the passenger count screen that a payment request opens. labels joins the number labels
 * of the visible rows. The test expands the short list through its last entry, then picks a count
 * and expects the method choice next.
 */
package com.belnevio.navi.main.passenger_number;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.ResourceIds;
import com.belnevio.navi.main.payment.select.SelectPaymentMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The passenger count screen, as the payment request opens it. */
@RunWith(RobolectricTestRunner.class)
public class PassengerNumberTest {

    private static String labels(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) list.getChildAt(i).findViewById(ResourceIds.Id.passengerNumber)).getText()).append(' ');
        }
        // Labels are joined by spaces and the trailing space is trimmed, giving text like "1 2 3
        // More".
        return text.toString().trim();
    }

    @Test
    public void moreShowsOneToNineAndAChoiceContinues() throws Exception {
        Host host = new Host();
        Activity screen = host.requestPayment(1500, () -> { });
        RecyclerView list = screen.findViewById(ResourceIds.Id.passengerNumberRecyclerView);
        assertEquals("1 2 3 More", labels(list));
        // The fourth row is "More"; afterwards the same list object shows 1 to 9, so the list is
        // expanded in place.
        list.getChildAt(3).performClick();
        host.follow();
        assertEquals("1 2 3 4 5 6 7 8 9", labels(list));
        // After expansion the fourth row is 4, and choosing it opens SelectPaymentMethodActivity.
        list.getChildAt(3).performClick();
        assertEquals(SelectPaymentMethodActivity.class, host.follow().getClass());
    }
}
