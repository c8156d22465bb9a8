/*
 * Reads a gift card's magnetic stripe through the RoamSdk device manager as an Observable of
 * PaymentResponse, wrapped in retryOnError with a count of 10 and GiftPaymentRetryHandler. Each
 * subscription first emits PLEASE_INSERT_CARD, then starts the read. The track data from the
 * callback becomes a PAYMENT_SUCCESS item and completes the stream.
 */
package com.belnevio.navi.base.action;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.ingenico.NetworkException;
import com.belnevio.navi.base.ingenico.SettingsException;
import com.belnevio.navi.base.payment.PaymentEvent;
import com.belnevio.navi.base.payment.PaymentResponse;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.alnolix.mpos.sdk.RoamSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

public final class GiftPaymentAction {

  public static final GiftPaymentAction INSTANCE = new GiftPaymentAction();

  private static final String TAG = "gift-payment";

  private GiftPaymentAction() {
  }

  private Observable<PaymentResponse> retryWithDelay(Observable<PaymentResponse> target) {
    return RxExtensionsKt.retryOnError(target, 10, GiftPaymentRetryHandler.INSTANCE);
  }

  private Observable<PaymentResponse> createGiftPayment() {
    return retryWithDelay(
        Observable.create(GiftPaymentSource.INSTANCE)
    );
  }

  public Observable<PaymentResponse> pay() {
    return createGiftPayment();
  }

  static final class GiftPaymentSource implements ObservableOnSubscribe<PaymentResponse> {

    /**
     * The source has no fields, so one instance serves every subscription; the emitter is passed
     * in each time.
     */
    public static final GiftPaymentSource INSTANCE = new GiftPaymentSource();

    @Override
    public final void subscribe(final ObservableEmitter<PaymentResponse> it) {
      LoggerHolder.INSTANCE.getLogger()
          .logMessage(TAG, "PAY WITH GIFT CARD");

      // Sent with plain onNext before the read starts, so a resubscribed attempt prompts for the
      // card again.
      it.onNext(new PaymentResponse(PaymentEvent.PLEASE_INSERT_CARD, "Please insert card"));

      RoamSdk.getInstance().getDeviceManager().readMagneticCard(
          new com.alnolix.mpos.sdk.callbacks.Observer() {
            // This is the only callback overridden here. The track data string becomes the
            // response payload and is followed at once by completion.
            @Override
            public void onMagneticCardData(String trackData) {
              RxExtensionsKt.emitValueIfActive(it, new PaymentResponse(PaymentEvent.PAYMENT_SUCCESS, trackData));
              RxExtensionsKt.completeIfActive(it);
            }
          }
      );
    }
  }

  static final class GiftPaymentRetryHandler extends Lambda<Observable<Long>> implements
      Function1<Throwable, Observable<Long>> {
    public static final GiftPaymentRetryHandler INSTANCE = new GiftPaymentRetryHandler();

    GiftPaymentRetryHandler() {
      super(1);
    }

    @Override
    public final Observable<Long> invoke(Throwable it) {

      LoggerHolder.INSTANCE.getLogger().logError(TAG, it);

      // NetworkException and SettingsException get a 2000 ms timer; every other error, for example
      // an IllegalStateException, is re-emitted as is.
      if (it instanceof NetworkException || it instanceof SettingsException) {

        return Observable.timer(2000, TimeUnit.MILLISECONDS);

      } else {

        return Observable.error(it);
      }
    }
  }
}
