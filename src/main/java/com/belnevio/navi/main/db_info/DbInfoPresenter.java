/*
 * Drives the database-information screen. It starts the interactor's load, then fills the view
 * with one menu title per cached list and shows the list the user picks. onResult must complete
 * before the getters return data; until then every label reads zero and every list is empty.
 * clearDatabase runs the interactor's clear Completable, shows progress and a message, and reloads
 * through onResult on success. clear() ends pending subscriptions, empties the interactor's cache
 * and detaches the view, after which every callback finds a null view and does nothing.
 */
package com.belnevio.navi.main.db_info;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.MessageView;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;

import java.util.List;

/**
 * Subscriptions are collected in one CompositeDisposable so clear() can stop them all at once.
 */
public final class DbInfoPresenter implements DatabaseInformationContract.DatabaseInformationPresenter {
    /**
     * The view is nullable and is set to null by clear(). Every use reads it into a local and
     * null-checks it, so a callback arriving after clear() skips the view.
     */
    private DatabaseInformationContract.DatabaseInformationView view;
    private final DatabaseInformationContract.DatabaseInformationDataSource interactor;
    private final Logger logger;
    private final CompositeDisposable disposables;
    /**
     * The view is not null-checked here and may be null from the start. Only the interactor and
     * logger are required.
     */
    public DbInfoPresenter(DatabaseInformationContract.DatabaseInformationView view, DatabaseInformationContract.DatabaseInformationDataSource interactor, Logger logger) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.view = view;
        this.interactor = interactor;
        this.logger = logger;
        this.disposables = new CompositeDisposable();
    }

    // Default-argument constructor: when bit 4 of the mask is set, the shared logger is used.
    public DbInfoPresenter(DatabaseInformationContract.DatabaseInformationView view, DatabaseInformationContract.DatabaseInformationDataSource interactor, Logger logger, int mask, DefaultConstructorMarker marker) {
        // Example: with mask 4, the logger argument is ignored and LoggerHolder's logger is used.
        // With mask 0, the passed logger is kept.
        this(view, interactor, (mask & 4) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

    /**
     * Each label builder counts the list returned by one interactor getter and formats it as name
     * plus count in parentheses. For example, three items from getTripInfoItems give "Expected
     * payment (3)", and an empty list before loading gives "Expected payment (0)".
     */
    private final String buildExpectedPaymentText() {
        List items = this.interactor.getTripInfoItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Expected payment (").append(count).append(')').toString();
    }

    private final String buildActualPaymentText() {
        List items = this.interactor.getDriverInfoItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Actual payment (").append(count).append(')').toString();
    }

    private final String buildCurrentTripText() {
        List items = this.interactor.getSettingItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Current TripId (").append(count).append(')').toString();
    }

    private final String buildTripText() {
        List items = this.interactor.getLogItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Trip (").append(count).append(')').toString();
    }

    private final String buildDriverText() {
        List items = this.interactor.getPaymentItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Driver (").append(count).append(')').toString();
    }

    private final String buildSettingsText() {
        List items = this.interactor.getCreditItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Settings (").append(count).append(')').toString();
    }

    private final String buildLogsText() {
        List items = this.interactor.getCashItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Logs (").append(count).append(')').toString();
    }

    private final String buildCreditPaymentText() {
        List items = this.interactor.getGiftPaymentItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Credit Payment (").append(count).append(')').toString();
    }

    private final String buildCashPaymentText() {
        List items = this.interactor.getGiftCardItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Cash Payment (").append(count).append(')').toString();
    }

    private final String buildGiftCardText() {
        List items = this.interactor.getActualPaymentItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Gift card (").append(count).append(')').toString();
    }

    private final String buildGiftPaymentText() {
        List items = this.interactor.getCurrentTripItems();
        int count = items.size();
        StringBuilder builder = new StringBuilder();
        return builder.append("Gift Payments (").append(count).append(')').toString();
    }

    /**
     * Runs the interactor's load through applyIoSchedulers and keeps the subscription in
     * disposables so clear() can cancel it. Results reach the view only in the success callback,
     * once every load step has finished.
     */
    @Override
    public void onResult() {
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable()).subscribe(new Action() {
            @Override
            public final void run() {
                DatabaseInformationContract.DatabaseInformationView view = DbInfoPresenter.this.view;
                if (view != null) {
                    // Labels are built here, after loading, so every count reflects the freshly
                    // cached lists. The argument order puts the gift payment label before the gift
                    // card label.
                    view.showMenuTitles(buildExpectedPaymentText(), buildActualPaymentText(), buildCurrentTripText(), buildTripText(), buildDriverText(), buildSettingsText(), buildLogsText(), buildCreditPaymentText(), buildCashPaymentText(), buildGiftPaymentText(), buildGiftCardText());
                }

                view = DbInfoPresenter.this.view;
                if (view != null) {
                    // After the titles, the list from getTripInfoItems is shown by default, the
                    // same one openExpectedPayments shows.
                    view.showItems(interactor.getTripInfoItems());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // A load error is only logged under the contract's tag. The view receives neither
                // titles nor items in that case.
                String tag = DatabaseInformationContract.constants.getTag();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                logger.logError(tag, it);
            }
        }));
    }

    /**
     * Subscriptions are disposed first so no success callback can run after the interactor's lists
     * are emptied. CompositeDisposable.clear keeps the container usable, so a later onResult can
     * add to it again.
     */
    @Override
    public void clear() {
        this.disposables.clear();
        this.interactor.clear();
        this.view = (DatabaseInformationContract.DatabaseInformationView) null;
    }

    /**
     * Each open method shows the list of a single interactor getter. Called before onResult
     * completes, it shows an empty list.
     */
    @Override
    public void openExpectedPayments() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getTripInfoItems());
        }

    }

    @Override
    public void openActualPayments() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getDriverInfoItems());
        }

    }

    @Override
    public void openCurrentTrip() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getSettingItems());
        }

    }

    @Override
    public void openTripInfo() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getLogItems());
        }

    }

    @Override
    public void openDriverInfo() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getPaymentItems());
        }

    }

    @Override
    public void openSettings() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getCreditItems());
        }

    }

    @Override
    public void openLogs() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getCashItems());
        }

    }

    @Override
    public void openCreditPayments() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getGiftPaymentItems());
        }

    }

    @Override
    public void openCashPayments() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getGiftCardItems());
        }

    }

    @Override
    public void openGiftPayments() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getCurrentTripItems());
        }

    }

    @Override
    public void openGiftCards() {
        DatabaseInformationContract.DatabaseInformationView view = this.view;
        if (view != null) {
            view.showItems(this.interactor.getActualPaymentItems());
        }

    }

    /**
     * Progress is shown before the clear starts and hidden in both the success and the error path.
     */
    @Override
    public void clearDatabase() {
        DatabaseInformationContract.DatabaseInformationView currentView = this.view;
        if (currentView != null) {
            currentView.showProgress();
        }

        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.getDatabase()).subscribe(new Action() {
            @Override
            public final void run() {
                // onResult only starts a new asynchronous load and returns at once. The success
                // message and hideProgress below therefore run before the reloaded titles and
                // items arrive.
                onResult();
                DatabaseInformationContract.DatabaseInformationView view = DbInfoPresenter.this.view;
                if (view != null) {
                    MessageView.DefaultImpls.showMessage$default(view, "Database clear success", null, 2, null);
                }

                view = DbInfoPresenter.this.view;
                if (view != null) {
                    view.hideProgress();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                String tag = DatabaseInformationContract.constants.getTag();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                logger.logError(tag, it);
                // Inside this callback, view refers to the presenter's field, so a view detached
                // by clear() in the meantime is skipped.
                DatabaseInformationContract.DatabaseInformationView currentView = view;
                if (currentView != null) {
                    currentView.hideProgress();
                }

                currentView = view;
                if (currentView != null) {
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than failing.
                    MessageView.DefaultImpls.showMessage$default(currentView, String.valueOf(it.getMessage()), null, 2, null);
                }

            }
        }));
    }
}
