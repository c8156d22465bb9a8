/*
 * Finds a device through the device manager. Each subscription sets the device category,
 * initializes the manager with the context and starts a search. It succeeds with the first
 * DeviceInfo reported while the subscriber is still attached. Errors go to SearchErrorHandler
 * through retryOnError with 5 passed. Each resubscription repeats the whole sequence, including
 * initialization.
 */
package com.belnevio.navi.base.action;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.annotation.SuppressLint;
import android.content.Context;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.LoggerHolder;

@SuppressWarnings("ClassName")
public final class SearchAction {
  public static final SearchAction INSTANCE = new SearchAction();

  private final static String actionName = "search-action";

  private SearchAction() {
  }

  private Single<com.app.device.DeviceInfo> withRetry(Single<com.app.device.DeviceInfo> target) {
    return RxExtensionsKt.retryOnError(target, 5, SearchErrorHandler.INSTANCE);
  }

  /**
   * Gives the helper classes of this action access to its log tag.
   */
  public static String getActionName(SearchAction action) {
    return actionName;
  }

  /**
   * The annotation silences Android lint's missing-permission check for the SDK calls below, so
   * the permission check is not enforced here.
   */
  @SuppressLint("MissingPermission")
  private Single<com.app.device.DeviceInfo> buildSearch(final Context context) {
    Single<com.app.device.DeviceInfo> target = Single.create(new SingleOnSubscribe<com.app.device.DeviceInfo>() {
      @Override
      public void subscribe(SingleEmitter<com.app.device.DeviceInfo> it) {
        // An exception thrown by any SDK call in this method is caught by Single.create and
        // delivered as an error, which is what SearchErrorHandler receives.
        LoggerHolder.INSTANCE.getLogger().logMessage(getActionName(SearchAction.INSTANCE), "SetDeviceType -> DeviceType.RP450c");
        com.alnolix.mpos.sdk.RoamSdk.getInstance().getDeviceManager().setDeviceType(com.app.model.DeviceCategory.RP450c);
        LoggerHolder.INSTANCE.getLogger().logMessage(getActionName(SearchAction.INSTANCE), "Initialize without params");
        com.alnolix.mpos.sdk.RoamSdk.getInstance().getDeviceManager().initialize(context);
        LoggerHolder.INSTANCE.getLogger().logMessage(getActionName(SearchAction.INSTANCE), "Search new device");
        com.alnolix.mpos.sdk.RoamSdk.getInstance().getDeviceManager().searchDevices(context, true, 3000, new com.b.a.a.SearchListener() {
          @Override
          public void onDeviceFound(com.app.device.DeviceInfo device) {
            // The disposed check skips onSuccess after cancellation. A second found device is also
            // dropped, because the emitter disposes itself after the first success.
            if (!it.isDisposed()) {
              it.onSuccess(device);
            }
          }
        });
      }
    });

    return withRetry(target);
  }

  public Single<com.app.device.DeviceInfo> search(Context context) {
    return buildSearch(context);
  }
}
