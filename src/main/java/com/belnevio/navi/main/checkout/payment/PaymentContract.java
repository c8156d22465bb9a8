/*
 * Groups the four roles of the payment-change screen. The interactor loads state and reports a
 * method and two readiness flags, the navigator starts the change-payment flow, the presenter
 * handles start and result events, and the view shows a text. The nested Defaults classes hold
 * static bodies that implementations call for shared behaviour.
 */
package com.belnevio.navi.main.checkout.payment;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.FlowView;
import com.belnevio.navi.base.core.MessageView;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.storage.PaymentMethod;

public interface PaymentContract {
  static final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {}
  }

  public static interface PaymentInteractor extends CompletableClearable {
    boolean isActualPaymentReady();
    io.reactivex.Completable observePaymentChanges();
    PaymentMethod getPaymentMethod();
    boolean isExpectedPaymentReady();

    static final class Defaults {
      /**
       * Hands disposal to CompletableClearable's shared cancel logic; PaymentInteractorImpl.clear
       * goes through here.
       */
      public static void dispose(PaymentInteractor interactor) {
        CompletableClearable.CompletableDefaults.defaultCancel(interactor);
      }
    }
  }

  public static interface PaymentNavigator extends FlowView {
    void changePaymentMethod();

    public static final class Defaults {
      /**
       * The navigator argument is ignored, so every navigator gets the same constant key.
       */
      public static String getChangePaymentMethodKey(PaymentNavigator navigator) {
        return "changePaymentMethod";
      }
    }
  }

  public static interface PaymentPresenter extends ResultView {
    void start();
  }

  public static interface PaymentView extends MessageView {
    void showPaymentText(String value);
  }

  static final Companion INSTANCE = Companion.INSTANCE;
}
