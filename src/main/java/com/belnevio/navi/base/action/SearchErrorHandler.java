/*
 * Chooses the retry outcome for each failed search. After logging the error, it returns a one-item
 * Flowable delayed by one second for a TimeoutException or DeviceBusyException. For anything else,
 * it returns a Flowable that fails with the same error.
 */
package com.belnevio.navi.base.action;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;

import com.belnevio.navi.base.ingenico.DeviceBusyException;
import com.belnevio.navi.base.logging.LoggerHolder;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class SearchErrorHandler implements Function1<Throwable, Flowable<String>> {
  public static final SearchErrorHandler INSTANCE = new SearchErrorHandler();

  @Override
  public Flowable<String> invoke(Throwable error) {
    final Flowable<String> response;

    LoggerHolder.INSTANCE.getLogger().logError(SearchAction.getActionName(SearchAction.INSTANCE), error);

    // Unlike the registration handler, this one retries a busy device too. Both instanceof checks
    // also match subclasses.
    if (error instanceof TimeoutException || error instanceof DeviceBusyException) {
      LoggerHolder.INSTANCE.getLogger().logMessage(SearchAction.getActionName(SearchAction.INSTANCE), "SearchAction - TimeoutException or DeviceNotException. Retry Call With Delay.");

      response = Flowable.just("")
          .delay(1000, TimeUnit.MILLISECONDS);
    } else {
      LoggerHolder.INSTANCE.getLogger().logMessage(SearchAction.getActionName(SearchAction.INSTANCE), "SearchAction - " + "Untracked Error - " + error + ". Forward Error.");

      response = Flowable.error(error);
    }

    return response;
  }
}
