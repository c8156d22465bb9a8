package com.belnevio.navi.main.activation;

import a.a.i_2;
import a.a.l;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;

/**
 * Holds the view until clear. Every callback re-reads the field because clear may have nulled it
 * in between.
 */
public final class ActivationPresenterImpl implements ActivationContract.ActivationPresenter {
    private ActivationContract.ActivationView view;
    private final ActivationContract.DeviceInfoSource interactor;
    private final Logger logger;
    private final a.a.b.a_2 disposables;
    private final int requestCode;


    private final void loadInfo() {
        // Each call adds a new subscription to disposables. Retries accumulate until clear
        // disposes them all.
        disposables.a(RxExtensionsKt.applyIoSchedulers(interactor.createCompletable())
                .a((a.a.d.a_2) (new a.a.d.a_2() {
                                             @Override
                                             public final void a() {
                                                // The view is read separately for each call, so a
                                                // clear between the two calls skips the second one.
                                                ActivationContract.ActivationView currentView = view;
                                                if (currentView != null) {
                                                   currentView.showImei(interactor.getImei());
                                                }

                                                currentView = view;
                                                if (currentView != null) {
                                                   currentView.showSupportNumber(interactor.getSupportNumber());
                                                }

                                             }
                                          }), (a.a.d.d) (new a.a.d.d<Throwable>() {
                                             @Override
                                             public final void a(Throwable throwable) {
                                                // SettingsRequiredException shows the settings
                                                // dialog, whose result reloads via onActivityResult.
                                                // RetryRequiredException shows the retry dialog,
                                                // which calls retry. Anything else is only logged.
                                                if (throwable instanceof SettingsRequiredException) {
                                                   ActivationContract.ActivationView currentView = view;
                                                   if (currentView != null) {
                                                      currentView.showSettingsDialog(requestCode);
                                                   }
                                                } else if (throwable instanceof RetryRequiredException) {
                                                   ActivationContract.ActivationView currentView = view;
                                                   if (currentView != null) {
                                                      currentView.showRetryDialog();
                                                   }
                                                } else {
                                                   Logger currentLogger = logger;
                                                   String tag = ActivationContract.TAG_HOLDER.getTag();
                                                    // Needs a non-null logger. The five-argument
                                                    // constructor with mask 4 supplies the default one.
                                                    currentLogger.logError(tag , throwable);
                                                }

                                             }
                                          })));
    }

    @Override
    public void clear() {
        // Disposes the subscriptions before dropping the view and clearing the interactor.
        disposables.c();
        view = (ActivationContract.ActivationView) null;
        interactor.clear();
    }

    @Override
    public void onActivityResult(int requestCode) {
        // Only the settings screen opened with this presenter's code triggers a reload.
        if (requestCode == this.requestCode) {
            loadInfo();
        }

    }


    @Override
    public void onResult() {
        a.a.b.a_2 currentDisposables = disposables;
        l activationCodeChanges;
        if (this.view != null) {
            a.a.i.a_2<String> changes = this.view.getActivationCodeChanges();
            activationCodeChanges = (l) changes;
        } else {
            activationCodeChanges = null;
        }

        l licensePlateChanges;
        if (this.view != null) {
            a.a.i.a_2<String> changes = this.view.getLicensePlateChanges();
            licensePlateChanges = (l)changes;
        } else {
            licensePlateChanges = null;
        }

        // The done button state follows NonEmptyPairChecker applied to the activation code and
        // license plate texts.
        currentDisposables.a(i_2.a(activationCodeChanges, licensePlateChanges, (a.a.d.b_2)NonEmptyPairChecker.INSTANCE).a((a.a.d.d)(new a.a.d.d<Boolean>() {
            @Override
            public final void a(Boolean it) {
               ActivationContract.ActivationView currentView = ActivationPresenterImpl.this.view;
               if (currentView != null) {
                  currentView.setDoneEnabled(it);
               }

            }
         }), (a.a.d.d)(new a.a.d.d<Throwable>() {
            @Override
            public final void a(Throwable it) {
               Logger currentLogger = logger;
               String tag = ActivationContract.TAG_HOLDER.getTag();
               currentLogger.logError(tag, it);
            }
         })));
        // The info load starts after the field subscription is in place.
        this.loadInfo();
    }

    @Override
    public void onDoneClicked() {

    }

    @Override
    public void retry() {
        loadInfo();
    }


    public ActivationPresenterImpl(ActivationContract.ActivationView view, ActivationContract.DeviceInfoSource interactor, Logger logger) {
        this.view = view;
        this.interactor = interactor;
        this.logger = logger;
        this.disposables = new a.a.b.a_2();
        // Fixed request code for the settings screen, compared in onActivityResult.
        this.requestCode = 4;
    }

    // Default-argument constructor: bit 4 of the mask selects the default logger.
    public  ActivationPresenterImpl(ActivationContract.ActivationView view, ActivationContract.DeviceInfoSource interactor, Logger logger,
                                    int mask, b.c.b.g marker) {
        this(view, interactor, (mask & 4) != 0 ? LoggerHolder.INSTANCE.getLogger2() : logger);
    }
}
