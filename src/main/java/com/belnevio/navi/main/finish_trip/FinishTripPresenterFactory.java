/*
 * Wires a FinishTripPresenter for one screen. It reads the delay flag from the intent's flow
 * arguments and builds a FlowPresenter from the activity, the shared FlowNavigator listener and
 * the caller's key. It also builds a PaymentInteractor over five payment storages taken from their
 * factories and providers. The logger is left to the presenter's default.
 */
package com.belnevio.navi.main.finish_trip;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belnevio.navi.base.flow.FlowIntents;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.GiftPaymentStorageFactory;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.base.storage.PaymentStoreFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.base.core.FlowPresenter;
import com.belnevio.navi.base.core.ResourceStringProvider;

import kotlin.jvm.internal.Intrinsics;

public final class FinishTripPresenterFactory {
   // A missing "delay" extra means the flow is not delayed
   private final FinishTripContract.Config parseDelayFlag(Intent intent) {
      // Flow arguments are read through FlowIntents as a string map keyed by name.
      String delay = FlowIntents.Companion.getArguments(intent).get("delay");
      // parseBoolean yields true only for "true" in any letter case; any other value, such as
      // "yes", yields false.
      return new FinishTripContract.Config(delay != null?Boolean.parseBoolean(delay):false);
   }

   public final FinishTripContract.Presenter createPresenter(FinishTripContract.View view, FragmentActivity activity, String key, Intent intent) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(key, "key");
      Intrinsics.checkParameterIsNotNull(intent, "intent");
      // This FlowPresenter becomes the presenter's navigator, whose startFlow runs after the
      // delay.
      FlowPresenter flowPresenter = new FlowPresenter(activity, FlowNavigator.INSTANCE.getListener(), key);
      FinishTripContract.Config config = this.parseDelayFlag(intent);
      ResourceStringProvider stringsProvider = new ResourceStringProvider(activity.getResources());
      // Passing null for the logger with mask 32 makes the presenter use the shared LoggerHolder
      // logger.
      return new FinishTripPresenter(view, new PaymentInteractor(PaymentsRepositoryFactory.INSTANCE.create(), ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository(), PaymentServiceFactory.INSTANCE.getPaymentService(), GiftPaymentStorageFactory.INSTANCE.create(), PaymentStoreFactory.INSTANCE.getPaymentStore()), flowPresenter, config, stringsProvider, (Logger)null, 32, null);
   }
}
