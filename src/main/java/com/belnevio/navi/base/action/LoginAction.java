/*
 * Logs in to the payment SDK with stored user credentials as a Completable. login wraps a
 * LoginSubscriber in retryOnError with LoginRetryHandler. Each subscription calls the SDK login
 * manager, completes on its success callback, and fails with an SdkException carrying the message
 * on its failure callback. LoginRetryHandler logs every error and chooses between a delayed retry
 * and passing the error on.
 */
package com.belnevio.navi.base.action;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.ingenico.NetworkException;
import com.belnevio.navi.base.ingenico.SdkException;
import com.belnevio.navi.base.payment.IngenicoCredentials;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.alnolix.mpos.sdk.RoamSdk;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

public final class LoginAction {

  public static final LoginAction INSTANCE = new LoginAction();
  private static final String TAG = "login-action";

  private LoginAction() {
  }

  private Completable retryOnError(Completable target) {
    // Kotlin default-argument call: mask 1 keeps the default for the second parameter.
    return RxExtensionsKt.retryOnError$default(target, 0, LoginRetryHandler.INSTANCE, 1, null);
  }

  private Completable createLogin(IngenicoCredentials ingenicoCredentials) {
    return retryOnError(
        Completable.create(
            new LoginSubscriber(
                ingenicoCredentials
            )
        )
    );
  }

  public Completable login(IngenicoCredentials ingenicoCredentials) {
    return createLogin(ingenicoCredentials);
  }

  /**
   * Holds only the credentials, so every resubscription issues a fresh login with the same user
   * name and password; credentials must not be null.
   */
  static final class LoginSubscriber implements CompletableOnSubscribe {

    final IngenicoCredentials credentials;

    LoginSubscriber(IngenicoCredentials credentials) {
      this.credentials = credentials;
    }

    @Override
    public final void subscribe(CompletableEmitter it) {
      // subscribe signals nothing itself; the Completable ends only when the SDK calls one of the
      // two listener methods.
      RoamSdk.getInstance()
          .getLoginManager()
          .login(
              credentials.getUserName(),
              credentials.getUserPassword(),
              new com.alnolix.mpos.sdk.callbacks.Listener() {
                @Override
                public void onLoginSuccess() {
                  RxExtensionsKt.completeIfActive(it);
                }

                @Override
                public void onLoginFailure(String message) {
                  // Failures arrive as SdkException, not NetworkException, so LoginRetryHandler
                  // re-emits them instead of delaying. For example, a failure with message
                  // "denied" yields SdkException("denied") through the forwarding branch.
                  RxExtensionsKt.errorIfActive(it, new SdkException(message));
                }
              }
          );
    }
  }

  /**
   * Retry policy for login. NetworkException resubscribes after 2000 ms. Every other
   * error is re-emitted, which ends the retry.
   */
  static final class LoginRetryHandler extends Lambda<Publisher<?>> implements Function1<Throwable,
      Publisher<?>> {

    public static final LoginRetryHandler INSTANCE = new LoginRetryHandler();

    /**
     * Arity 1 for the Kotlin Lambda base, matching the single Throwable argument.
     */
    LoginRetryHandler() {
      super(1);
    }

    @Override
    public final Publisher<?> invoke(Throwable throwable) {
      Flowable<String> handler;
      LoggerHolder.INSTANCE.getLogger().logError(TAG, throwable);

      if (throwable instanceof NetworkException) {
        LoggerHolder.INSTANCE
            .getLogger()
            .logMessage(TAG, "LoginAction - NetworkException. Retry Call With Delay.");
        // Emits one empty string after 2000 ms and completes. The handler must return a Publisher,
        // so it uses Flowable here rather than the Observable timers of the payment handlers.
        handler = Flowable
            .just("")
            .delay(2000, TimeUnit.MILLISECONDS);
      } else {
        Logger logger = LoggerHolder.INSTANCE.getLogger();
        logger.logMessage(
            TAG,
            "LoginAction - Untracked Error - "
                + throwable
                + ". Forwarding Error."
        );
        handler = Flowable.error(throwable);
      }

      return handler;
    }
  }
}
