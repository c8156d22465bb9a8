/*
 * Presenter that drives the activation screen. onResult combines the activation-code and
 * license-plate text streams to toggle the done button, then calls loadInfo. loadInfo runs the
 * source's completable through applyIoSchedulers and on completion pushes the IMEI and support
 * number to the view; on error it opens the settings dialog, the retry dialog or logs, depending
 * on the exception type. All subscriptions live in one CompositeDisposable, and every view access
 * null-checks the view field because clear sets it to null.
 */
package com.belnevio.navi.main.activation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;

public final class ActivationPresenterImpl implements ActivationContract.ActivationPresenter {
    /**
     * Null after clear; each callback reads it fresh rather than holding a reference.
     */
    private ActivationContract.ActivationView view;
    private final ActivationContract.DeviceInfoSource interactor;
    private final Logger logger;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Fixed at 4 by the constructor; it is passed to the settings dialog and compared in
     * onActivityResult.
     */
    private final int requestCode;


    /**
     * Each call adds a new subscription to the composite without disposing earlier ones; retry and
     * onActivityResult both call it again.
     */
    private final void loadInfo() {
        disposables.add(RxExtensionsKt.applyIoSchedulers(interactor.createCompletable())
                .subscribe(new io.reactivex.functions.Action() {
                                             @Override
                                             public final void run() {
                                                ActivationContract.ActivationView currentView = view;
                                                if (currentView != null) {
                                                   // Read only after the completable completes, when
                                                   // the source has stored its values; missing values
                                                   // come back as empty strings.
                                                   currentView.showImei(interactor.getImei());
                                                }

                                                currentView = view;
                                                if (currentView != null) {
                                                   currentView.showSupportNumber(interactor.getSupportNumber());
                                                }

                                             }
                                          }, new io.reactivex.functions.Consumer<Throwable>() {
                                             @Override
                                             public final void accept(Throwable throwable) {
                                                // SettingsRequiredException opens the settings
                                                // dialog with requestCode, RetryRequiredException
                                                // opens the retry dialog, and any other error is
                                                // only logged under the contract tag.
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
                                                    currentLogger.logError(tag , throwable);
                                                }

                                             }
                                          }));
    }

    @Override
    public void clear() {
        // Subscriptions are cleared first so no pending callback runs between this point and the
        // view being nulled.
        disposables.clear();
        view = (ActivationContract.ActivationView) null;
        interactor.clear();
    }

    @Override
    public void onActivityResult(int requestCode) {
        // Only the settings request started by showSettingsDialog(requestCode) reloads; e.g. code
        // 4 reloads, any other code is ignored.
        if (requestCode == this.requestCode) {
            loadInfo();
        }

    }


    @Override
    public void onResult() {
        io.reactivex.disposables.CompositeDisposable currentDisposables = disposables;
        ObservableSource activationCodeChanges;
        if (this.view != null) {
            io.reactivex.subjects.Subject<String> changes = this.view.getActivationCodeChanges();
            activationCodeChanges = changes;
        } else {
            activationCodeChanges = null;
        }

        ObservableSource licensePlateChanges;
        if (this.view != null) {
            io.reactivex.subjects.Subject<String> changes = this.view.getLicensePlateChanges();
            licensePlateChanges = changes;
        } else {
            licensePlateChanges = null;
        }

        // combineLatest emits only after both fields have emitted at least once, then re-checks on
        // every change; e.g. code "123" with plate "" gives false and disables done, and adding
        // plate "AB1" gives true.
        currentDisposables.add(Observable.combineLatest(activationCodeChanges, licensePlateChanges, NonEmptyPairChecker.INSTANCE).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
               ActivationContract.ActivationView currentView = ActivationPresenterImpl.this.view;
               if (currentView != null) {
                  currentView.setDoneEnabled(it);
               }

            }
         }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
               Logger currentLogger = logger;
               String tag = ActivationContract.TAG_HOLDER.getTag();
               currentLogger.logError(tag, it);
            }
         }));
        // Loading starts after the text subscription, so the IMEI and support number are requested
        // once on screen start.
        this.loadInfo();
    }

    @Override
    public void onDoneClicked() {

    }

    @Override
    public void retry() {
        // Same load as on start; earlier subscriptions stay in the composite until clear.
        loadInfo();
    }


    /**
     * The composite is created here and reused for the presenter's lifetime; clear empties it but
     * does not dispose it, so later adds still subscribe.
     */
    public ActivationPresenterImpl(ActivationContract.ActivationView view, ActivationContract.DeviceInfoSource interactor, Logger logger) {
        this.view = view;
        this.interactor = interactor;
        this.logger = logger;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.requestCode = 4;
    }

    // Default-argument constructor: bit 4 of the mask selects the default logger.
    public  ActivationPresenterImpl(ActivationContract.ActivationView view, ActivationContract.DeviceInfoSource interactor, Logger logger,
                                    int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // With mask 4, as the factory passes, the given logger is ignored; with mask 0 the given
        // logger is kept.
        this(view, interactor, (mask & 4) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }
}
