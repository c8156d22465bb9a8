/*
 * Runs a credit card sale through the RoamSdk transaction manager as an Observable of
 * PaymentResponse values, wrapped in retryOnError with a count of 10 and PaymentRetryHandler. On
 * every subscription PaymentSource builds a CreditSaleRequest from the PaymentRequest and forwards
 * SDK progress messages as items. On the completion callback it either uploads the signature and
 * completes, or raises an exception chosen by the response code. PaymentRetryHandler then picks,
 * by exception type, a delayed timer or a re-emitted error.
 */
package com.belnevio.navi.base.action;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.ingenico.LoggerException;
import com.belnevio.navi.base.ingenico.PaymentException;
import com.belnevio.navi.base.ingenico.ReadyCheckException;
import com.belnevio.navi.base.ingenico.SdkException;
import com.belnevio.navi.base.ingenico.SettingsException;
import com.belnevio.navi.base.payment.PaymentEvent;
import com.belnevio.navi.base.payment.PaymentRequest;
import com.belnevio.navi.base.payment.PaymentResponse;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.alnolix.mpos.sdk.RoamSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class CreditPaymentAction {

  public static final CreditPaymentAction INSTANCE = new CreditPaymentAction();

  private static final String TAG = "credit-payment";

  private CreditPaymentAction() {
  }

  private Observable<PaymentResponse> retryWithDelay(Observable<PaymentResponse> target) {
    return RxExtensionsKt.retryOnError(target, 10, PaymentRetryHandler.INSTANCE);
  }

  /**
   * Tells the SDK that the pending transaction's signature was captured elsewhere; it is called
   * only after a response code of 0 or 4926.
   */
  private void uploadSignature() {
    LoggerHolder.INSTANCE
        .getLogger()
        .logMessage(TAG, "Uploading signature ...");

    String pendingTransactionId = getPendingTransactionId();
    // A null pending reference is swapped for an empty string, so the SDK call is never given
    // null.
    if (pendingTransactionId == null) {
      pendingTransactionId = "";
    }

    LoggerHolder.INSTANCE.getLogger().logMessage(
        TAG,
        "Signature Pending Transaction Id - "
            + pendingTransactionId
    );

    RoamSdk.getInstance().getTransactionManager()
        .signatureCapturedElsewhere(
            pendingTransactionId
        );
  }

  private Observable<PaymentResponse> createPayment(PaymentRequest paymentRequest) {
    return retryWithDelay(
        Observable.create(new PaymentSource(paymentRequest))
    );
  }

  private String getPendingTransactionId() {

    com.alnolix.mpos.sdk.TransactionManager network = RoamSdk.getInstance()
        .getTransactionManager();
    return network
        .getPendingSignatureReference();
  }

  public Observable<PaymentResponse> pay(PaymentRequest paymentRequest) {
    return createPayment(paymentRequest);
  }

  /**
   * Keeps only the request, so every subscription starts a new processCreditSale call with the
   * same data.
   */
  static final class PaymentSource implements ObservableOnSubscribe<PaymentResponse> {

    final PaymentRequest paymentRequest;

    PaymentSource(PaymentRequest paymentRequest) {
      this.paymentRequest = paymentRequest;
    }

    @Override
    public final void subscribe(final ObservableEmitter<PaymentResponse> it) {
      LoggerHolder.INSTANCE.getLogger().logMessage(TAG, "PAY WITH CREDIT CARD");

      // A one-element array lets the anonymous listener write the event, because captured locals
      // must be effectively final; it holds the latest progress event or null.
      PaymentEvent paymentEvent[] = new PaymentEvent[1];

      // This runs on every subscription before the sale, so a resubscribed attempt also tells the
      // SDK to ignore pending reversals.
      RoamSdk.getInstance().getTransactionManager().ignorePendingReversals();

      com.alnolix.mpos.sdk.data.Amount amount =
          new com.alnolix.mpos.sdk.data.Amount(paymentRequest.getCurrency(), paymentRequest.getTotalSum())
              .setTip(paymentRequest.getTip());

      com.alnolix.mpos.sdk.model.CreditSaleRequest creditSaleRequest = new com.alnolix.mpos.sdk.model.CreditSaleRequest(
          amount,
          new ArrayList<>(),
          paymentRequest.getClerkId(),
          paymentRequest.getLatitude(),
          paymentRequest.getLongitude(),
          null
      );

      RoamSdk.getInstance().getTransactionManager().processCreditSale(
          creditSaleRequest, new com.alnolix.mpos.sdk.callbacks.FragmentInteractionListener() {
            @Override
            public void onMessage(Integer code, String message) {
              // Progress codes map to events: 1000 gives PLEASE_INSERT_CARD; 1001, 1101 and 1200
              // give SWIPE_DETECTED; any other code, or null, resets the event to null. For
              // example, code 1101 emits PaymentResponse(SWIPE_DETECTED, "... code = [1101],
              // message = [...]").
              if (code != null && code == 1000) {
                paymentEvent[0] = PaymentEvent.PLEASE_INSERT_CARD;
              } else if ((code != null && code == 1001)
                  || (code != null && code == 1101)
                  || (code != null && code == 1200)
                  ) {
                paymentEvent[0] = PaymentEvent.SWIPE_DETECTED;
              } else {
                paymentEvent[0] = null;
              }

              LoggerHolder.INSTANCE.getLogger()
                  .logMessage(
                      TAG,
                      "PayWithCreditCardAction: Credit Progress: code = ["
                          + code
                          + "], "
                          + "message = [" + message + ']'
                  );
              // Every progress message becomes one item, even when its event is null, and carries
              // the same text that was logged.
              RxExtensionsKt.emitValueIfActive(it, new PaymentResponse(paymentEvent[0],
                  "PayWithCreditCardAction: Credit Progress: code = ["
                      + code
                      + "], "
                      + "message = [" + message + ']')
              );
            }

            @Override
            public void onCompleted(Integer responseCode, com.alnolix.mpos.sdk.response.TransactionResponse responsePair) {
              LoggerHolder.INSTANCE
                  .getLogger()
                  .logMessage(
                      TAG,
                      "PayWithCreditCardAction: Credit Done: code = ["
                          + responseCode
                          + "], "
                          + "responsePair = ["
                          + (responsePair != null ? responsePair.getClerkDisplay() : null)
                          + ']'
                  );

              // Codes 0 and 4926 both count as success. The signature is uploaded first, then a
              // PAYMENT_SUCCESS item with the transaction response is emitted and the stream is
              // completed.
              if ((responseCode != null && responseCode == 0)
                  || (responseCode != null && responseCode == 4926)) {

                CreditPaymentAction.INSTANCE.uploadSignature();

                RxExtensionsKt.emitValueIfActive(it, new PaymentResponse(PaymentEvent.PAYMENT_SUCCESS, responsePair));
                RxExtensionsKt.completeIfActive(it);
              } else if (responseCode != null && responseCode == 7015) {

                // For 7015 the INVALID_CARD item goes out through onNext before the
                // PaymentException, which PaymentRetryHandler answers with a 3000 ms timer.
                it.onNext(new PaymentResponse(PaymentEvent.INVALID_CARD, "Invalid Card Fmt"));

                RxExtensionsKt.emitIfActive(it, new PaymentException("Invalid Card Fmt"));
              } else if (responseCode != null && responseCode == 4945) {

                // For 4945 the transaction is aborted before SettingsException is raised; the
                // retry handler gives that a 2000 ms timer.
                RoamSdk.getInstance().getTransactionManager().abortTransaction();

                RxExtensionsKt.emitIfActive(it, new SettingsException(String.valueOf(responseCode)));
              } else if (responseCode != null && responseCode == 6013) {

                // 6002 maps to LoggerException, which gets a 2000 ms timer. SdkException for 6013
                // and ReadyCheckException for 6001 match no branch of PaymentRetryHandler and so
                // reach its forwarding branch.
                RxExtensionsKt.emitIfActive(it, new SdkException(String.valueOf(responseCode)));
              } else if (responseCode != null && responseCode == 6002) {

                RxExtensionsKt.emitIfActive(it, new LoggerException(String.valueOf(responseCode)));
              } else if (responseCode != null && responseCode == 6001) {

                RxExtensionsKt.emitIfActive(it, new ReadyCheckException(String.valueOf(responseCode)));
              } else {

                // Any other code, null included, is only logged: this callback then emits no item,
                // completion or error.
                LoggerHolder.INSTANCE
                    .getLogger()
                    .logMessage(
                        TAG,
                        "PayWithCreditCardAction: Untracked response code "
                            + String.valueOf(responseCode)
                    );
              }
            }
          }
      );
    }
  }

  /**
   * Error handler handed to retryOnError: from the Throwable it returns either a timer Observable
   * or an error Observable. super(1) sets the Kotlin Lambda arity for this one-argument function.
   */
  static final class PaymentRetryHandler extends Lambda<Observable<Long>> implements Function1<Throwable,
      Observable<Long>> {

    public static final PaymentRetryHandler INSTANCE = new PaymentRetryHandler();

    PaymentRetryHandler() {
      super(1);
    }

    @Override
    public final Observable<Long> invoke(Throwable throwable) {
      Observable<Long> handler;
      // Every error is logged before it is classified, whether or not it gets a timer.
      LoggerHolder.INSTANCE.getLogger().logError(TAG, throwable);

      // PaymentException waits 3000 ms, while LoggerException and SettingsException wait 2000 ms;
      // each timer emits a single 0L and completes.
      if (throwable instanceof PaymentException) {
        LoggerHolder.INSTANCE
            .getLogger()
            .logMessage(TAG, "PayWithCreditCardAction - InvalidCardException. Retry Call With Delay.");
        handler = Observable
            .timer(3000, TimeUnit.MILLISECONDS);
      } else if (throwable instanceof LoggerException) {
        LoggerHolder.INSTANCE.getLogger().logMessage(
            TAG,
            "PayWithCreditCardAction - PaymentDeviceTimeoutException. Retry Call With Delay."
        );
        handler = Observable.timer(
            2000,
            TimeUnit.MILLISECONDS
        );
      } else if (throwable instanceof SettingsException) {
        LoggerHolder.INSTANCE.getLogger().logMessage(
            TAG,
            "PayWithCreditCardAction - TransactionCanceledException. Retry Call With Delay."
        );
        handler = Observable.timer(
            2000,
            TimeUnit.MILLISECONDS
        );
      } else {
        Logger logger = LoggerHolder.INSTANCE.getLogger();
        logger.logMessage(
            TAG,
            "PayWithCreditCardAction - Untracked Error - "
                + throwable
                + ". Forward Error."
        );
        // Any other type, such as SdkException or ReadyCheckException, is re-emitted unchanged.
        handler = Observable.error(throwable);
      }

      return handler;
    }
  }
}
