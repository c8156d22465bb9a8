/*
 * Connects a payment device through RoamSdk as a Completable, wrapped in retryOnError with
 * SetupRetryHandler. connect builds a new ConnectionSubscriber holding the device and context. On
 * each subscription it logs the attempt. It fails with DeviceBusyException when the device is
 * null. Otherwise it asks the SDK device manager to connect and then to initialize, and completes
 * once both calls return.
 */
package com.belnevio.navi.base.action;

import android.content.Context;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.ingenico.DeviceBusyException;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.alnolix.mpos.sdk.RoamSdk;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class ConnectionAction {

  /**
   * Single shared instance: the constructor is private and the class keeps no mutable state.
   */
  public static final ConnectionAction INSTANCE = new ConnectionAction();
  private static final String TAG = "connection-action";

  private ConnectionAction() {
  }

  private Completable retryOnError(Completable target) {
    // Errors are retried after a delay, five attempts in all as in the search step; the fifth
    // error ends this Completable.
    return RxExtensionsKt.retryOnError(target, 5, SetupRetryHandler.INSTANCE);
  }

  private Completable createConnection(Context context, com.app.device.DeviceInfo device) {
    return retryOnError(
        Completable.create(
            new ConnectionSubscriber(device, context)
        )
    );
  }

  public Completable connect(Context context, com.app.device.DeviceInfo device) {
    return createConnection(context, device);
  }

  static final class ConnectionSubscriber implements CompletableOnSubscribe {

    final com.app.device.DeviceInfo device;
    final Context context;

    ConnectionSubscriber(com.app.device.DeviceInfo device, Context context) {
      this.device = device;
      this.context = context;
    }

    @Override
    public final void subscribe(CompletableEmitter it) {
      com.app.model.DeviceCategory category;
      String categoryName;
      // The assignment inside the condition reads the category once; a null device and a null
      // category both log as null.
      if (device != null && (category = device.getCategory()) != null) {
        categoryName = category.name();
      } else {
        categoryName = null;
      }
      LoggerHolder.INSTANCE.getLogger()
          .logMessage(
              TAG,
              "Connecting device -> " + categoryName);

      // The null check comes after the log line, so even a null device leaves a log entry before
      // errorIfActive ends this attempt with DeviceBusyException.
      if (device == null) {

        RxExtensionsKt.errorIfActive(it, new DeviceBusyException("Device is null!"));
        return;
      }

      LoggerHolder.INSTANCE.getLogger()
          .logMessage(TAG, "Select Device -> " + device.getName());

      // The device is selected before the manager is initialized with the context. Completion
      // follows directly after both calls, with no SDK callback involved.
      RoamSdk.getInstance().getDeviceManager().connect(device);

      LoggerHolder.INSTANCE.getLogger()
          .logMessage(TAG, "Initializing device " + device.getName() + " after selection");

      RoamSdk.getInstance().getDeviceManager().initialize(context);

      RxExtensionsKt.completeIfActive(it);
    }
  }
}
