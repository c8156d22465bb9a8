/*
 * Runs each registration attempt by listening to the device manager's connection status. A connect
 * event completes the attempt. An error event fails it with a DeviceTimeoutException that carries
 * the SDK message. A disconnect event is only logged. Every callback goes through runIfActive, so
 * the disposal state of the emitter decides whether anything happens.
 */
package com.belnevio.navi.base.action;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.ingenico.DeviceTimeoutException;
import com.belnevio.navi.base.logging.LoggerHolder;

final class RegistrationOnSubscribe implements CompletableOnSubscribe {
  public static final RegistrationOnSubscribe INSTANCE = new RegistrationOnSubscribe();

  @Override
  public void subscribe(final CompletableEmitter it) {
    // Each subscription adds a new callback object, removed again when the subscription ends or is
    // disposed, or when it gets a callback after disposal.
    final com.b.a.a.DeviceStatusListener listener = new com.b.a.a.DeviceStatusListener() {
      /**
       * Unregisters this listener once the emitter is disposed, otherwise runs the action.
       */
      private void runIfActive(Function0<Unit> action) {
        if (it.isDisposed()) {
          com.alnolix.mpos.sdk.RoamSdk.getInstance().getDeviceManager().removeStatusListener(this);
        } else {
          action.invoke();
        }
      }

      @Override
      public void onConnected() {
        runIfActive(new Function0<Unit>() {
          @Override
          public Unit invoke() {
            connect();
            return Unit.INSTANCE;
          }

          public void connect() {
            LoggerHolder.INSTANCE.getLogger().logMessage(RegistrationAction.getActionName(RegistrationAction.INSTANCE), "Connecting to device...");

            // If this completes the emitter, RxJava disposes it, which runs the cancellable set at
            // the end of subscribe and removes the listener.
            RxExtensionsKt.completeIfActive(it);
          }
        });
      }

      @Override
      public void onError(final String message) {
        runIfActive(new Function0<Unit>() {
          @Override
          public Unit invoke() {
            reportConnectionError();
            return Unit.INSTANCE;
          }

          public void reportConnectionError() {

            LoggerHolder.INSTANCE.getLogger().logMessage(RegistrationAction.getActionName(RegistrationAction.INSTANCE), "Connection error" + " - " + message);

            // The error reaches RegistrationErrorHandler. Whether it is retried depends on whether
            // DeviceTimeoutException is a TimeoutException.
            RxExtensionsKt.errorIfActive(it, new DeviceTimeoutException("Connection error " + message));
          }
        });
      }

      @Override
      public void onDisconnected() {
        // A disconnect does not end the attempt. The emitter stays open until a connect or error
        // event arrives, or until it is disposed.
        runIfActive(DeviceDisconnectedAction.INSTANCE);
      }
    };
    com.alnolix.mpos.sdk.RoamSdk.getInstance().getDeviceManager().addStatusListener(listener);
    // If a callback fires during addStatusListener and ends the emitter, setCancellable finds the
    // emitter already disposed and runs the removal at once.
    it.setCancellable(() -> com.alnolix.mpos.sdk.RoamSdk.getInstance().getDeviceManager().removeStatusListener(listener));
  }
}
