package com.belnevio.navi.base.action;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

/**
 * Resubscribes on every error after a delay; SetupAction, ConnectionAction and IngenicoInitAction
 * limit the attempts.
 */
final class SetupRetryHandler implements Function1<Throwable, Publisher<?>> {
  public static final SetupRetryHandler INSTANCE = new SetupRetryHandler();

  @Override
  public Publisher<?> invoke(Throwable it) {
    // Only the timing of this single item matters: it arrives 1000 ms later, as in registration.
    return Flowable.just("").delay(1000, TimeUnit.MILLISECONDS);
  }
}
