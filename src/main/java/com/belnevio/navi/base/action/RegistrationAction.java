/*
 * Builds the device registration Completable. Each subscription registers a status listener
 * through RegistrationOnSubscribe and delays completion by three seconds. Any error goes to
 * RegistrationErrorHandler, with 5 passed to retryOnError.
 */
package com.belnevio.navi.base.action;

import io.reactivex.Completable;

import com.belnevio.navi.base.codec.RxExtensionsKt;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("ClassName")
public final class RegistrationAction {
  public static final RegistrationAction INSTANCE = new RegistrationAction();

  private final static String actionName = "registration-action";

  private RegistrationAction() {
  }

  private Completable withRetry(Completable target) {
    return RxExtensionsKt.retryOnError(target, 5, RegistrationErrorHandler.INSTANCE);
  }

  /**
   * Gives the helper classes of this action access to its log tag.
   */
  public static String getActionName(RegistrationAction action) {
    return actionName;
  }

  private Completable buildRegistration() {
    // In RxJava 2 this delay applies only to onComplete, so errors reach the retry handler without
    // waiting the three seconds.
    Completable target = Completable.create(RegistrationOnSubscribe.INSTANCE)
        .delay(3, TimeUnit.SECONDS);

    return withRetry(target);
  }

  public Completable register() {
    return buildRegistration();
  }
}
