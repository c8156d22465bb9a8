package com.belnevio.navi.base.action;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Resubscribes on every error by passing the error stream through unchanged.
 */
final class SetupRetryHandler<T, R> implements Function<Flowable<Throwable>, Publisher<?>> {
  public static final SetupRetryHandler INSTANCE = new SetupRetryHandler();

  @Override
  public Flowable<Throwable> apply(Flowable<Throwable> it) {
    // Errors get no delay and no count, so resubscription repeats until an attempt completes or
    // the subscriber disposes.
    return it;
  }
}
