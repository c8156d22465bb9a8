package com.belnevio.navi.base.action;

import android.content.Context;

import com.belnevio.navi.base.payment.IngenicoSettings;
import com.alnolix.mpos.sdk.RoamSdk;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Singleton that runs SDK setup with the URL, API key and client version from the settings. The
 * setup runs again on each subscription.
 */
public final class IngenicoInitAction {

  public static final IngenicoInitAction INSTANCE = new IngenicoInitAction();

  private IngenicoInitAction() {
  }

  private Completable retryOnError(Completable target) {
    // Every error resubscribes immediately and without limit, so an exception thrown in run()
    // repeats the whole setup.
    return target.retryWhen(RetryPassthrough.INSTANCE);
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

  // Hands the error stream back unchanged, so every failure resubscribes.
  static final class RetryPassthrough<T, R> implements Function<Flowable<Throwable>, Publisher<?>> {
    public static final RetryPassthrough INSTANCE = new RetryPassthrough();

    @Override
    public final Flowable<Throwable> apply(Flowable<Throwable> it) {
      return it;
    }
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
      // the retry wrapper consumes.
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
