/*
 * Decides what the change-payment action does from the state the interactor has loaded. onResult
 * registers storageObserver with the notifier and starts a load. The observer's ninth event
 * updates the view's text and reloads, while the other eight only run the Observer defaults.
 * start() branches on the loaded method and flags to stop the flow, start it, change the method at
 * once, or delete the current gift card first. All subscriptions share one CompositeDisposable,
 * which clear() empties.
 */
package com.belnevio.navi.main.checkout.payment;

import com.belnevio.navi.R;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.storage.observer.ObserverContract.Observer;
import com.belnevio.navi.base.storage.observer.ObserverContract.Subscription;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentInteractor;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentNavigator;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentPresenter;
import com.belnevio.navi.main.checkout.payment.PaymentContract.PaymentView;

public final class PaymentPresenterImpl implements PaymentPresenter {
            

  @Override
  public void onResult() {
    // With the notifier from ObserverHolder, repeated calls register storageObserver only once,
    // but each call still adds a new load subscription.
    storageSubscription.addObserver(storageObserver);
    subscribeChanges();
          
  }

  private void subscribeChanges() {
    // The load runs on the schedulers that applyIoSchedulers sets. Success only logs the loaded
    // method, so start() sees new values once this completes, and failures are logged but not
    // passed to the view.
    disposables.addAll(new io.reactivex.disposables.Disposable[]{RxExtensionsKt.applyIoSchedulers(interactor.createCompletable()).subscribe(new io.reactivex.functions.Action() {
          @Override
          public final void run() {
            logger.logMessage("ChangePaymentMethod", "Payment method: " + interactor.getPaymentMethod());
          }
        }, new io.reactivex.functions.Consumer<Throwable>() { 
          @Override
          public final void accept(Throwable t) {
            logger.logError("ChangePaymentMethod", new Throwable(t));
          }
        })});
          
  }

  @Override
  public void start() {
    // PaymentInteractorImpl turns a missing method into UNDEFINED, so a tap before any load
    // finishes takes the UNDEFINED branch, which logs an error and stops the flow.
    switch (interactor.getPaymentMethod()) {
    case UNDEFINED: 
      logger.logError("ChangePaymentMethod", new Throwable("Undefined Payment Method Error."));
      PaymentNavigator navigator = this.navigator;
      if (navigator != null) {
        navigator.stopFlow();
      }
                      
      break;
    case GIFT:
      // GIFT cases: if both flags are true, the method changes at once. If only
      // isActualPaymentReady is true, the current gift card is deleted first and the change
      // follows on completion, while a failed delete stops the flow. If isActualPaymentReady is
      // false, startFlow runs instead.
      if (interactor.isActualPaymentReady()) {
        if (interactor.isExpectedPaymentReady()) {
          PaymentNavigator navigator2 = this.navigator;
          if (navigator2 != null) {
            navigator2.changePaymentMethod();
          }
                
          break;
        }
                  
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(interactor.observePaymentChanges()).subscribe(new io.reactivex.functions.Action() {
              @Override
              public final void run() {
                PaymentNavigator navigator3 = PaymentPresenterImpl.this.navigator;
                if (navigator3 != null) {
                  navigator3.changePaymentMethod();
                }
                      
              }
            }, new io.reactivex.functions.Consumer<Throwable>() { 
              @Override
              public final void accept(Throwable t) {
                PaymentNavigator navigator3 = PaymentPresenterImpl.this.navigator;
                if (navigator3 != null) {
                  navigator3.stopFlow();
                }
                          
                PaymentPresenterImpl.this.logger.logError("ChangePaymentMethod", new Throwable(t));
              }
            }));
              
        break;
      }
                  
      PaymentNavigator navigator2 = this.navigator;
      if (navigator2 != null) {
        navigator2.startFlow();
      }
                
      break;
    case CREDIT:
      PaymentNavigator navigator4 = this.navigator;
      if (navigator4 != null) {
        navigator4.changePaymentMethod();
      }
                        
      break;
    // Methods other than the three listed do nothing.
    default:
      break;
    }
  }

  public final Logger getLogger() {
    return this.logger;
  }
            

  @Override
  public void clear() {
    // Disposing first cancels pending loads and the gift-card delete, so their callbacks stop
    // firing; the cleared CompositeDisposable still accepts later adds.
    disposables.clear();
    storageSubscription.removeObserver(storageObserver);
    interactor.clear();
    stringsProvider.clear();
    PaymentNavigator navigator = this.navigator;
    if (navigator != null) {
      navigator.clear();
    }       
    // Nulling the navigator and view makes any callback that still runs skip them, since every use
    // checks for null.
    this.navigator = null;
    view = null;
  }

  /**
   * view and navigator may be null and each use checks them; the other four arguments are rejected
   * when null.
   */
  public PaymentPresenterImpl(PaymentView view, PaymentInteractor interactor, Subscription storageSubscription, StringProvider stringsProvider, PaymentNavigator navigator, Logger logger) {
    super();
    Intrinsics.checkParameterIsNotNull(interactor, "interactor");
    Intrinsics.checkParameterIsNotNull(storageSubscription, "storageSubscription");
    Intrinsics.checkParameterIsNotNull(stringsProvider, "stringsProvider");
    Intrinsics.checkParameterIsNotNull(logger, "logger");
    this.view = view;
    this.interactor = interactor;
    this.storageSubscription = storageSubscription;
    this.stringsProvider = stringsProvider;
    this.navigator = navigator;
    this.logger = logger;
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
    this.storageObserver = new Observer() {

      @Override
      public void onFirst() {
        Observer.Defaults.onFirst(this);
      }

      @Override
      public void onSecond() {
        Observer.Defaults.onSecond(this);
      }

      @Override
      public void onThird() {
        Observer.Defaults.onThird(this);
      }

      @Override
      public void onFourth() {
        Observer.Defaults.onFourth(this);
      }

      @Override
      public void onFifth() {
        Observer.Defaults.onFifth(this);
      }

      @Override
      public void onSixth() {
        Observer.Defaults.onSixth(this);
      }

      @Override
      public void onSeventh() {
        Observer.Defaults.onSeventh(this);
      }

      @Override
      public void onEighth() {
        Observer.Defaults.onEighth(this);
      }
              
      @Override
      public void onNinth() {
        // Reloading after showing the text means start() acts on state read after this event.
        // Until that load completes, start() still sees the previous values.
        PaymentView view = PaymentPresenterImpl.this.view;
        if (view != null) {
          PaymentView it = (view);
          it.showPaymentText(stringsProvider.getString(R.string.change_payment_method));
        }
        subscribeChanges();
      }
                
    };
  }

  public PaymentPresenterImpl(PaymentView view, PaymentInteractor interactor, Subscription storageSubscription, StringProvider stringsProvider, PaymentNavigator navigator, Logger logger, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    // When bit 32 of mask is set, LoggerHolder's logger replaces the given one. Otherwise the given
    // logger is used and must be non-null.
    this(view, interactor, storageSubscription, stringsProvider, navigator, ((mask & 32) != 0) ? LoggerHolder.INSTANCE.getLogger() : logger);
  }
            
  private final io.reactivex.disposables.CompositeDisposable disposables;
  private final PaymentInteractor interactor;
  private final Logger logger;
  private PaymentNavigator navigator;
  /**
   * Kept in a field so clear() removes the same instance that onResult added.
   */
  private Observer storageObserver;
  private final Subscription storageSubscription;
  private final StringProvider stringsProvider;
  private PaymentView view;
}
