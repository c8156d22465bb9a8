/*
 * Runs one device setup attempt per subscription by calling setupDevice with a callback. Progress
 * reports are only logged. A result code of 0 completes the emitter; any other code fails it with
 * the exception that SetupAction maps from that code. No cancellable is set, so disposing the
 * subscription does not call into the SDK, and results arriving afterwards pass through the
 * IfActive helpers.
 */
package com.belnevio.navi.base.action;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.LoggerHolder;

final class SetupOnSubscribe implements CompletableOnSubscribe {
  public static final SetupOnSubscribe INSTANCE = new SetupOnSubscribe();

  @Override
  public void subscribe(final CompletableEmitter it) {
    com.alnolix.mpos.sdk.RoamSdk.getInstance().getDeviceManager().setupDevice(new com.alnolix.mpos.sdk.callbacks.IntPairCallback() {
      @Override
      public void onResult(Integer integer) {
        onSetupResult(integer.intValue());
      }

      public void onSetupResult(int code) {
        // 0 is the only success code. Any other value fails this attempt, and SetupRetryHandler
        // turns that into a new one until SetupAction's limit.
        if (code == 0) {
          LoggerHolder.INSTANCE.getLogger().logMessage(SetupAction.getActionName(SetupAction.INSTANCE), "Device Setup Success");

          RxExtensionsKt.completeIfActive(it);
        } else {
          // A nonzero code is logged three times: here with the raw code, inside toSetupError with
          // its category, and below as an error with the mapped throwable.
          LoggerHolder.INSTANCE.getLogger().logMessage(
              SetupAction.getActionName(SetupAction.INSTANCE), "Device Setup Failure: code = [" + code + ']');

          Throwable throwable = SetupAction.toSetupError(SetupAction.INSTANCE, code);

          LoggerHolder.INSTANCE.getLogger().logError(SetupAction.getActionName(SetupAction.INSTANCE), throwable);

          RxExtensionsKt.errorIfActive(it, throwable);
        }
      }

      @Override
      public void onProgress(int progress, int total) {
        // Progress values are logged exactly as received. For example, progress 3 of total 10
        // appears as "progress = [ 3 ], total = [ 10 ]". They never touch the emitter.
        LoggerHolder.INSTANCE.getLogger().logMessage(SetupAction.getActionName(SetupAction.INSTANCE), "Device Setup Progress: progress = [ " + progress + " ], " + "total = [ " + total + " ]");
      }
    });
  }
}
