/*
 * Robolectric tests that start SCEActivity with a TransactionRequest extra and drive its WebView
 * through the page client callbacks and the JavaScript bridge registered as "Android". After the
 * activity is torn down, they read the result code and intent it left behind. The start helper
 * builds and fully sets up a fresh activity for each test, so no screen state is shared between
 * tests.
 */
package com.alnolix.mpos.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alnolix.mpos.sdk.data.Amount;
import com.alnolix.mpos.sdk.model.TransactionRequest;
import com.alnolix.mpos.sdk.response.TransactionResponse;
import com.belnevio.navi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The secure card entry screen as a caller starts it: the page through the SDK, its chargeNow, the result. */
@RunWith(RobolectricTestRunner.class)
public class SecureCardEntryTest {

    /**
     * The request is 1500 with a tip of 300, and the page is expected to show only the base
     * amount, as 15.00.
     */
    private ActivityController<SCEActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCEActivity.class)
                .putExtra("ARGKEY_SCE_TRANSACTION_REQUEST", new TransactionRequest(new Amount("USD", 1500).setTip(300)));
        return Robolectric.buildActivity(SCEActivity.class, intent).setup();
    }

    @Test
    public void aKeyedCardIsChargedAndTheResponseReturned() {
        ActivityController<SCEActivity> controller = start();
        SCEActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.wv_secure_card_entry);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Amount 15.00"));
        // Robolectric does not run the page, so the client callbacks are called by hand; the
        // WebView must be visible after onPageFinished.
        webView.getWebViewClient().onPageStarted(webView, null, null);
        webView.getWebViewClient().onPageFinished(webView, null);
        assertEquals(View.VISIBLE, webView.getVisibility());

        ((SecureCardEntryFragment.JsBridge) shadowOf(webView).getJavascriptInterface("Android"))
                .chargeNow(";4111111111111111=3012?", "", "123", "sce-1");

        // A successful chargeNow finishes the screen by itself; the controller then runs the rest
        // of the lifecycle so the result is final before it is read.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        ShadowActivity result = shadowOf(activity);
        // Result code 99 and response code 0 are the values expected after a charge; the response
        // reports the submitted total as 1500, without the 300 tip.
        assertEquals(99, result.getResultCode());
        assertEquals(0, result.getResultIntent().getIntExtra("PAYMENT_RESPONSE_CODE", -1));
        TransactionResponse response = result.getResultIntent().getParcelableExtra("PAYMENT_RESPONSE");
        assertEquals("1111", response.getRedactedCardNumber());
        assertEquals(Integer.valueOf(1500), response.getSubmittedAmount().getTotal());
    }

    @Test
    public void leavingWithoutPayingReturnsTheCancelCode() {
        ActivityController<SCEActivity> controller = start();
        // Tearing the screen down without a charge must still leave a result, with response code
        // 4945 and no response parcel.
        controller.pause().stop().destroy();
        ShadowActivity result = shadowOf(controller.get());
        assertEquals(4945, result.getResultIntent().getIntExtra("PAYMENT_RESPONSE_CODE", -1));
        assertNull(result.getResultIntent().getParcelableExtra("PAYMENT_RESPONSE"));
    }
}
