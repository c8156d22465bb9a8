/*
 * Runs the signature screen end to end. A trip is started from a connected device, one credit
 * payment of 1234 is saved, and the flow is started as if leaving the credit payment screen. The
 * test checks the card total shown, draws a stroke on the pad and clears it by reading one pixel
 * of the pad's bitmap, and uploads to return to the ride. Native graphics mode lets the stroke
 * render into that bitmap.
 */
package com.belnevio.navi.main.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belnevio.navi.Host;
import com.belnevio.navi.R;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.main.payment.select.SelectPaymentMethodTest;
import com.belnevio.navi.main.ride.RideActivity;
import com.bluetooth.server.DeviceLink;
import com.kyanogen.signatureview.SignatureView;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The signature screen, as the flow opens it after the trip's card payments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

    private final Host host = new Host();

    /**
     * Builds a single-pointer event at the given x and a fixed y of 20, the same row the pixel
     * checks read.
     */
    private static void touch(SignatureView pad, int action, float x) {
        pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 20, 0));
    }

    @Test
    public void showsTheCardTotalClearsThePadAndUploadMovesOn() throws Exception {
        host.launch();
        DatabaseClearerProvider.INSTANCE.getClearer().clear().subscribeOn(Schedulers.io()).blockingAwait();
        DeviceLink device = Host.connectDevice();
        device.write(Host.START_TRIP);
        device.read();
        // Saved before the flow starts so the signature screen finds it; 1234 cents is shown as
        // $12.34.
        PaymentServiceFactory.INSTANCE.getPaymentService().savePayment(1234, "1111", "VISA", "t1", "a1").subscribeOn(Schedulers.io()).blockingAwait();
        // Starts the flow from the ride activity under the credit screen's name, as if that screen
        // had just finished.
        new FlowPresenter((FragmentActivity) host.follow(), FlowNavigator.INSTANCE.getListener(), "CreditPaymentActivity").startFlow();
        Activity screen = host.follow();
        assertEquals(SignatureActivity.class, screen.getClass());
        assertEquals("$12.34", ((TextView) screen.findViewById(R.id.signatureTotalAmount)).getText().toString());

        SignatureView pad = screen.findViewById(R.id.signatureView);
        // A down at x 10 and an up at x 60, both on y 20, draw across x 30, so pixel (30, 20) is
        // not white until the clear.
        touch(pad, MotionEvent.ACTION_DOWN, 10);
        touch(pad, MotionEvent.ACTION_UP, 60);
        assertNotEquals(Color.WHITE, pad.getSignatureBitmap().getPixel(30, 20));
        screen.findViewById(R.id.clearSignature).performClick();
        assertEquals(Color.WHITE, pad.getSignatureBitmap().getPixel(30, 20));

        screen.findViewById(R.id.btnUploadSignature).performClick();
        assertEquals(RideActivity.class, host.follow().getClass());
    }
}
