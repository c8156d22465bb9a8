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

  /**
   * SearchErrorHandler decides which errors lead to another attempt.
   */
  private Single<com.b.a.c.a_2> withRetry(Single<com.b.a.c.a_2> target) {
    return RxExtensionsKt.retryOnError(target, 5, SearchErrorHandler.INSTANCE);
  }

  /**
   * Gives the helper classes of this action access to its log tag.
   */
  public static String getActionName(SearchAction action) {
    return actionName;
  }

  /**
   * Lint's permission check is suppressed, so callers must hold the needed permissions before
   * subscribing.
   */
  @SuppressLint("MissingPermission")
  private Single<com.b.a.c.a_2> buildSearch(final Context context) {
    Single<com.b.a.c.a_2> target = Single.create(new SingleOnSubscribe<com.b.a.c.a_2>() {
      @Override
      public void subscribe(SingleEmitter<com.b.a.c.a_2> it) {
        // The device type is set before initialization and the search. Each subscription, retries
        // included, repeats all three steps in this order.
        LoggerHolder.Companion.getLogger().logMessage(getActionName(SearchAction.INSTANCE), "SetDeviceType -> DeviceType.RP450c");
        com.alnolix.mpos.sdk.a_2.a().d().a(com.b.a.b.b_2.RP450c);
        LoggerHolder.Companion.getLogger().logMessage(getActionName(SearchAction.INSTANCE), "Initialize without params");
        com.alnolix.mpos.sdk.a_2.a().d().a(context);
        LoggerHolder.Companion.getLogger().logMessage(getActionName(SearchAction.INSTANCE), "Search new device");
        com.alnolix.mpos.sdk.a_2.a().d().a(context, true, 3000, new com.b.a.a.c() {
        });
      }
    });

    return withRetry(target);
  }

  public Single<com.b.a.c.a_2> search(Context context) {
    return buildSearch(context);
  }
}
