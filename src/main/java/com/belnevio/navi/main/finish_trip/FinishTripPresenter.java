/*
 * Turns the current trip's payment totals into display lines for the finish-trip screen. start
 * subscribes to the interactor's updateActualPayment on IO schedulers. When that completes, the
 * action reads the interactor's totals, builds a list of PaymentDetail lines, shows them on the
 * view, and, if the config asks for it, starts the next flow after five seconds. Errors go to the
 * logger instead. destroy disposes the subscription and clears or nulls each collaborator, so a
 * delayed start that fires after destroy finds no navigator and does nothing.
 */
package com.belnevio.navi.main.finish_trip;

import com.belnevio.navi.R;
import android.os.Handler;

import com.belnevio.navi.base.codec.AmountUtilsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.StringProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FinishTripPresenter implements FinishTripContract.Presenter {
   /**
    * Null after destroy; the success path checks it before showing anything.
    */
   private FinishTripContract.View view;
   private final FinishTripContract.Interactor interactor;
   private FlowView navigator;
   private FinishTripContract.Config config;
   private final StringProvider stringsProvider;
   private final Logger logger;
   /**
    * Holds the start subscription so destroy can cancel it.
    */
   private final CompositeDisposable disposables;

   @Override
   public void start() {
      this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.updateActualPayment()).subscribe(new Action() {
         @Override
         public final void run() {
            // Builds the payment lines once the actual payment has been stored
            ArrayList list = new ArrayList();
            // The expected total, which the interactor computes as total plus tips, is the amount
            // shown on the total or paid-by-gift line.
            int expectedTotal = interactor.getExpectedTotal();
            PaymentDetail detail;
            // Gift payments take priority: when any gift amount exists this branch runs, and the
            // credit-only and cash-only branches are skipped.
            if (interactor.getGiftTotal() != 0) {
               // Whole trip covered by gift gives a single line with the expected total; for
               // example, gift 1500 against expected 1500 yields one paid-by-gift line.
               if (interactor.getGiftTotal() == expectedTotal) {
                  // Every amount is passed through formatPrice and prefixed with "$" before it
                  // reaches the view.
                  detail = new PaymentDetail(stringsProvider.getString(R.string.finish_trip_paid_gift), "$" + AmountUtilsKt.formatPrice(expectedTotal));
               } else {
                  // Partial gift: credit and cash each get a line only when nonzero, then a total
                  // line follows. For gift 1000, credit 500, cash 0 and expected 1500, the list is
                  // credit 500 then total 1500, with no separate gift line.
                  if (interactor.getCreditTotal() != 0) {
                     list.add(new PaymentDetail(stringsProvider.getString(R.string.finish_trip_credit), "$" + AmountUtilsKt.formatPrice(interactor.getCreditTotal())));
                  }

                  if (interactor.getCashTotal() != 0) {
                     list.add(new PaymentDetail(stringsProvider.getString(R.string.finish_trip_cash), "$" + AmountUtilsKt.formatPrice(interactor.getCashTotal())));
                  }

                  detail = new PaymentDetail(stringsProvider.getString(R.string.finish_trip_total), "$" + AmountUtilsKt.formatPrice(expectedTotal));
               }

               list.add(detail);
            } else if (interactor.getCreditTotal() != 0) {
               detail = new PaymentDetail(stringsProvider.getString(R.string.finish_trip_paid_credit), "$" + AmountUtilsKt.formatPrice(interactor.getCreditTotal()));
               list.add(detail);
            } else if (interactor.getCashTotal() != 0) {
               detail = new PaymentDetail(stringsProvider.getString(R.string.finish_trip_cash), "$" + AmountUtilsKt.formatPrice(interactor.getCashTotal()));
               list.add(detail);
            }

            FinishTripContract.View currentView = view;
            if (currentView != null) {
               currentView.showPaymentDetails(list);
            }

            // A delayed flow starts five seconds after the details are shown
            FinishTripContract.Config currentConfig = config;
            if (currentConfig != null && currentConfig.isDelayed()) {
               (new Handler()).postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     // The navigator is read when the timer fires, not when it is posted, so a
                     // destroy within the five seconds leaves it null and no flow starts.
                     FlowView currentNavigator = navigator;
                     if (currentNavigator != null) {
                        currentNavigator.startFlow();
                     }

                  }
               }, 5000L);
            }

         }
      }, new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable it) {
            Logger currentLogger = logger;
            // Failures from updating or loading payments are logged under the contract's tag; the
            // view is not told.
            String tag = FinishTripContract.Companion.getTag();
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            currentLogger.logError(tag, it);
         }
      }));
   }

   @Override
   public void destroy() {
      // The subscription is cancelled first so the success action cannot run against the
      // references cleared below.
      this.disposables.clear();
      this.view = (FinishTripContract.View)null;
      this.interactor.clear();
      // The interactor and strings provider are cleared but kept, as their fields are final; the
      // navigator and config are cleared and then nulled.
      this.stringsProvider.clear();
      FlowView currentNavigator = this.navigator;
      if (currentNavigator != null) {
         currentNavigator.clear();
      }

      this.navigator = (FlowView)null;
      this.config = (FinishTripContract.Config)null;
   }

   /**
    * view, navigator and config may be null; the other three are checked and must not be.
    */
   public FinishTripPresenter(FinishTripContract.View view, FinishTripContract.Interactor interactor, FlowView navigator, FinishTripContract.Config config, StringProvider stringsProvider, Logger logger) {
      Intrinsics.checkParameterIsNotNull(interactor, "interactor");
      Intrinsics.checkParameterIsNotNull(stringsProvider, "stringsProvider");
      Intrinsics.checkParameterIsNotNull(logger, "logger");
      this.view = view;
      this.interactor = interactor;
      this.navigator = navigator;
      this.config = config;
      this.stringsProvider = stringsProvider;
      this.logger = logger;
      this.disposables = new CompositeDisposable();
   }

   // Default-argument constructor: bit 32 of the mask replaces the logger with the shared one
   public FinishTripPresenter(FinishTripContract.View view, FinishTripContract.Interactor interactor, FlowView navigator, FinishTripContract.Config config, StringProvider stringsProvider, Logger logger, int mask, DefaultConstructorMarker marker) {
      this(view, interactor, navigator, config, stringsProvider, (mask & 32) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
   }
}
