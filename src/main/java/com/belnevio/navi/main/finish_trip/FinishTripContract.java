/*
 * Contract for the finish-trip screen. The view only receives a list of payment lines. The
 * presenter has a start and destroy lifecycle. The interactor exposes one Completable and four int
 * totals. Config holds a single immutable flag, and Companion holds a fixed log tag.
 */
package com.belnevio.navi.main.finish_trip;

import com.belnevio.navi.base.core.Clearable;

import io.reactivex.Completable;

import java.util.List;

/**
 * Finish trip screen: the interactor stores what is still due as cash and sums the trip's payments,
 * the presenter turns the totals into lines for the view.
 */
public interface FinishTripContract {

   interface View {
      void showPaymentDetails(List<PaymentDetail> paymentDetails);
   }

   interface Presenter {
      void start();

      void destroy();
   }

   /**
    * Extending Clearable lets whoever owns the interactor release it through that interface.
    */
   interface Interactor extends Clearable {
      /**
       * Writes the amount still due as the trip's cash payment, then loads the trip's payments.
       */
      Completable updateActualPayment();

      int getExpectedTotal();

      int getCreditTotal();

      int getGiftTotal();

      int getCashTotal();
   }

   /**
    * Delayed: the flow moves on by itself a while after the lines are shown.
    */
   final class Config {
      private final boolean delayed;

      public Config(boolean delayed) {
         this.delayed = delayed;
      }

      public final boolean isDelayed() {
         return this.delayed;
      }
   }

   final class Companion {
      /**
       * Reachable only through getTag; the private constructor keeps Companion from being created.
       */
      private static final String TAG = "FinishTrip";

      private Companion() {
      }

      public static String getTag() {
         return TAG;
      }
   }
}
