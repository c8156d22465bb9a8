package com.belnevio.navi.base.action;

import android.content.Context;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.payment.IngenicoSettings;
import com.alnolix.mpos.sdk.RoamSdk;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

/**
 * Singleton that runs SDK setup with the URL, API key and client version from the settings. The
 * setup runs again on each subscription.
 */
public final class IngenicoInitAction {

  public static final IngenicoInitAction INSTANCE = new IngenicoInitAction();

  private IngenicoInitAction() {
  }

  private Completable retryOnError(Completable target) {
    // Every error resubscribes after a delay, so an exception thrown in run() repeats the setup;
    // after retryOnError's default three attempts, as for the login, the error ends it.
    return RxExtensionsKt.retryOnError$default(target, 0, SetupRetryHandler.INSTANCE, 1, null);
  }

  private Completable createInitCompletable(Context context, IngenicoSettings ingenicoSettings) {
    return retryOnError(
        Completable.fromAction(
            new IngenicoInitRunnable(context, ingenicoSettings)
        )
    );
  }

  public Completable initialize(Context context, IngenicoSettings ingenicoSettings) {
    return createInitCompletable(context, ingenicoSettings);
  }

  static final class IngenicoInitRunnable implements Action {

    final Context context;
    final IngenicoSettings settings;

    IngenicoInitRunnable(Context context, IngenicoSettings settings) {
      this.context = context;
      this.settings = settings;
    }

    @Override
    public final void run() {
      // settings must not be null. fromAction turns any exception thrown here into onError, which
      // the retry wrapper retries before passing it on.
      RoamSdk.getInstance()
          .initialize(
              context,
              settings.getApiKey(),
              settings.getUrl(),
              settings.getClientVersion()
          );
      // Reached only if the setup call above returned without throwing.
      RoamSdk.getInstance().setLogging(true);
    }
  }
}
