/*
 * Decides the retry outcome for each registration error. It logs the error first, then returns one
 * of two Flowables. For a TimeoutException, the Flowable emits one item after one second. For
 * anything else, it fails with the same error.
 */
package com.belnevio.navi.base.action;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

import com.belnevio.navi.base.logging.LoggerHolder;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class RegistrationErrorHandler implements Function1<Throwable, Publisher<?>> {
  public static final RegistrationErrorHandler INSTANCE = new RegistrationErrorHandler();

  @Override
  public Publisher<?> invoke(Throwable error) {
    final Flowable<?> response;

    LoggerHolder.INSTANCE.getLogger().logError(RegistrationAction.getActionName(RegistrationAction.INSTANCE), error);

    // The instanceof check also matches subclasses of TimeoutException; every other type falls
    // through to the forwarding branch.
    if (error instanceof TimeoutException) {
      LoggerHolder.INSTANCE.getLogger().logMessage(RegistrationAction.getActionName(RegistrationAction.INSTANCE), "RegistrationAction - TimeoutException. Retry Call With Delay.");
      response = Flowable.just("")
          .delay(1000, TimeUnit.MILLISECONDS);
    } else {
      LoggerHolder.INSTANCE.getLogger().logMessage(RegistrationAction.getActionName(RegistrationAction.INSTANCE), "RegistrationAction - " + "Untracked Error - " + error + ". Forward Error.");
      // Returning a failing publisher instead of emitting is what sets this case apart from a
      // retry.
      response = Flowable.error(error);
    }

    return response;
  }
}
