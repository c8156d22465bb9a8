package com.belnevio.navi.base.ingenico;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.alnolix.mpos.sdk.response.TransactionResponse;
import com.belnevio.navi.base.codec.PayloadDecoderKt;
import com.belnevio.navi.base.payment.IngenicoSettings;
import com.belnevio.navi.base.payment.PaymentEvent;
import com.belnevio.navi.base.payment.PaymentRequest;
import com.belnevio.navi.base.payment.PaymentResponse;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The card reader through DefaultDeviceService, as the payment screens build it, on the reader stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {

    private final DefaultDeviceService reader = new DefaultDeviceService(RuntimeEnvironment.getApplication(),
            new IngenicoSettings(null, null, null, null, null, 31, null), null, 4, null);

    private List<PaymentResponse> until(Observable<PaymentResponse> events, PaymentEvent last) throws Exception {
        TestObserver<PaymentResponse> observer = events.subscribeOn(Schedulers.io()).test();
        long end = System.currentTimeMillis() + 60_000;
        while (observer.values().stream().noneMatch(it -> it.getType() == last)) {
            if (System.currentTimeMillis() > end || observer.errorCount() > 0) {
                throw new AssertionError(observer.values() + " " + observer.errors());
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        observer.dispose();
        return observer.values();
    }

    @Test
    public void aCardSaleTakesTheAmountWithTheTip() throws Exception {
        NativeHelper.presentCard("4111111111111111", "3012");
        List<PaymentResponse> events = until(reader.pay(new PaymentRequest("USD", 1500, 300, "0", "0", "1")), PaymentEvent.PAYMENT_SUCCESS);
        assertEquals(PaymentEvent.PLEASE_INSERT_CARD, events.get(0).getType());
        TransactionResponse response = (TransactionResponse) events.get(events.size() - 1).getData();
        assertEquals("1111", response.getRedactedCardNumber().substring(response.getRedactedCardNumber().length() - 4));
    }

    @Test
    public void anInvalidCardIsReported() throws Exception {
        NativeHelper.presentCard("4111111111111112", "3012");
        until(reader.pay(new PaymentRequest("USD", 1500, 0, "0", "0", "1")), PaymentEvent.INVALID_CARD);
    }

    @Test
    public void aGiftCardReadGivesTrackDataThatDecodesToItsNumber() throws Exception {
        NativeHelper.presentCard("6011000990139424", "3012");
        List<PaymentResponse> events = until(reader.queryDeviceInfo(), PaymentEvent.PAYMENT_SUCCESS);
        assertEquals("6011000990139424", PayloadDecoderKt.decode((String) events.get(events.size() - 1).getData()));
    }
}
