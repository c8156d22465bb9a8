/*
 * Builds the device setup Completable and maps setup failure codes to exceptions. Each
 * subscription runs SetupOnSubscribe, which calls back into toSetupError for any nonzero code.
 * SetupRetryHandler resubscribes one second after every error. Unlike registration, the attempt
 * itself gets no added delay.
 */
package com.belnevio.navi.base.action;

import io.reactivex.Completable;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.ingenico.DeviceNotReadyException;
import com.belnevio.navi.base.logging.LoggerHolder;

@SuppressWarnings("ClassName")
public final class SetupAction {
  public static final SetupAction INSTANCE = new SetupAction();

  private final static String actionName = "setup-action";

  private SetupAction() {
  }

  private Completable withRetry(Completable target) {
    // SetupRetryHandler resubscribes after a delay; as in registration, the fifth failure reaches
    // the subscriber.
    return RxExtensionsKt.retryOnError(target, 5, SetupRetryHandler.INSTANCE);
  }

  /**
   * Gives the helper classes of this action access to its log tag.
   */
  public static String getActionName(SetupAction action) {
    return actionName;
  }

  private Throwable toSetupError(int code) {
    final Throwable result;

    // Only code 4939 has its own exception type. For example, code 12 becomes a plain Throwable
    // with the message "Device Setup Failure: code = [12]".
    switch (code) {
      case 4939:
        LoggerHolder.INSTANCE.getLogger().logMessage(actionName, "DeviceSetupError -> " + code);

        result = new DeviceNotReadyException();

        break;

      default:
        LoggerHolder.INSTANCE.getLogger().logMessage(actionName, "Unknown error -> " + code);

        result = new Throwable("Device Setup Failure: code = [" + code + ']');

        break;
    }

    return result;
  }

  /**
   * A static bridge that lets SetupOnSubscribe reach the private mapper; SetupOnSubscribe passes
   * INSTANCE.
   */
  public static Throwable toSetupError(SetupAction action, int code) {
    return action.toSetupError(code);
  }

  private Completable buildSetup() {
    Completable target = Completable.create(SetupOnSubscribe.INSTANCE);

    return withRetry(target);
  }

  public Completable setUp() {
    return buildSetup();
  }
}
