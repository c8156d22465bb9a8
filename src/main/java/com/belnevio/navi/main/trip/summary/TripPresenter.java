/*
 * Presenter of the trip summary screen. onResult subscribes to storage change notifications and
 * starts a load; each load runs the interactor's completable and, on completion, rebuilds the
 * price rows and pushes title, status, total and a list refresh to the view. Later payment or trip
 * changes repeat the same load. clear undoes all of it, and because the view can be nulled at any
 * time, every view call re-reads the field and skips when it is null.
 */
package com.belnevio.navi.main.trip.summary;

import com.belnevio.navi.R;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.core.StringProvider;
import com.belnevio.navi.base.codec.DateExtensionsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.observer.StorageObserver.StorageListener;
import com.belnevio.navi.base.storage.observer.StorageObserver.StorageSubscription;
import com.belnevio.navi.main.trip.summary.TripContract.Interactor;
import com.belnevio.navi.main.trip.summary.TripContract.Presenter;
import com.belnevio.navi.main.trip.summary.TripContract.TripView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TripPresenter
        implements Presenter {

    private final CompositeDisposable disposables;
    /**
     * Final and only mutated in place: the fragment's adapter holds this same instance, so its
     * contents are what the list on screen shows.
     */
    private final List<PriceDetail> priceDetails;
    private final StorageListener storageListener;
    private final Interactor interactor;
    private final StorageSubscription storageSubscription;
    private final StringProvider stringsProvider;
    /**
     * Nulled by clear; callbacks still in flight then skip their view calls.
     */
    private TripView view;
    private final Logger logger;

    public List<PriceDetail> getPriceDetails() {
        return this.priceDetails;
    }

    public void onResult() {
        // The listener is added before the first load, so any payment or trip change from then on
        // starts another load.
        this.storageSubscription.addListener(this.storageListener);
        refreshStatus();
    }

    public void clear() {
        // Disposing pending loads first stops their completion callbacks; emptying priceDetails
        // also empties the adapter's list.
        this.disposables.clear();
        this.storageSubscription.removeListener(this.storageListener);
        this.view = (TripView) null;
        this.interactor.clear();
        this.priceDetails.clear();
    }

    private final void refreshStatus() {
        // Each call adds one more subscription to the composite, so overlapping loads can both
        // complete; each rebuilds the rows from the interactor's current fields.
        this.disposables.add(RxExtensionsKt.applyIoSchedulers(this.interactor.createCompletable()).subscribe(new Action() {
            public final void run() {
                loadPriceDetails();
                TripView titleView = TripPresenter.this.view;
                if (titleView != null) {
                    titleView.showTitle(TripPresenter.this.stringsProvider.getString(R.string.trip_summary_title));
                }
                TripView statusView;
                // Statuses other than these two cases leave the status texts as they were.
                switch (TripPresenter.this.interactor.getStatus()) {
                    case IN_PROGRESS:
                        statusView = TripPresenter.this.view;
                        if (statusView != null) {
                            statusView.showStatusTitle(TripPresenter.this.stringsProvider.getString(R.string.trip_status_in_progress_title));
                        }
                        statusView = TripPresenter.this.view;
                        if (statusView != null) {
                            // The time shown is the current clock time at completion, formatted by
                            // toHourMinute, not a time read from the trip.
                            statusView.showStatus(TripPresenter.this.stringsProvider.getString(R.string.trip_status_in_progress, DateExtensionsKt.toHourMinute(new Date())));
                            break;
                        }
                        break;
                    case COMPLETED:
                        statusView = TripPresenter.this.view;
                        if (statusView != null) {
                            statusView.showStatusTitle(TripPresenter.this.stringsProvider.getString(R.string.trip_status_completed_title));
                        }
                        statusView = TripPresenter.this.view;
                        if (statusView != null) {
                            statusView.showStatus(TripPresenter.this.stringsProvider.getString(R.string.trip_status_completed, DateExtensionsKt.toHourMinute(new Date())));
                            break;
                        }
                        break;
                }
                statusView = TripPresenter.this.view;
                if (statusView != null) {
                    // Runs after loadPriceDetails refilled the shared list, so the adapter's
                    // notify sees the new rows.
                    statusView.refreshPriceDetails();
                }
                statusView = TripPresenter.this.view;
                if (statusView != null) {
                    statusView.showTotal(TripPresenter.this.interactor.getTotalSum());
                }
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable e) {
                Logger logger = TripPresenter.this.logger;
                // Errors from either storage read end here and are only logged under the
                // contract's tag; the view is not updated.
                String tag = TripContract.constants.getTag();
                Intrinsics.checkExpressionValueIsNotNull(e, "throwable");
                logger.logError(tag, e);
            }
        }));
    }

    private final void loadPriceDetails() {
        // Cleared first, so a load without a payment leaves the list empty rather than showing old
        // rows.
        this.priceDetails.clear();
        ExpectedPayment expectedPayment = this.interactor.getExpectedPayment();
        if (expectedPayment != null) {
            // Example: fare 1000, extras 150, tips 200 give three rows in that order; the screen
            // total comes from getTotalSum, not from these rows.
            this.priceDetails.addAll(CollectionsKt.listOf(new PriceDetail(this.stringsProvider.getString(R.string.trip_fare), expectedPayment.getFare()), new PriceDetail(this.stringsProvider.getString(R.string.trip_extras), expectedPayment.getExtras()), new PriceDetail(this.stringsProvider.getString(R.string.trip_tips), expectedPayment.getTipsAmount())));
        }
    }

    public TripPresenter(TripView view, Interactor interactor, StorageSubscription storageSubscription, StringProvider stringsProvider, Logger logger) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        Intrinsics.checkParameterIsNotNull(storageSubscription, "storageSubscription");
        Intrinsics.checkParameterIsNotNull(stringsProvider, "stringsProvider");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.view = view;
        this.interactor = interactor;
        this.storageSubscription = storageSubscription;
        this.stringsProvider = stringsProvider;
        this.logger = logger;
        this.disposables = new CompositeDisposable();
        this.priceDetails = new ArrayList();
        // Only expected-payment and trip changes trigger a reload; the other callbacks defer to
        // the interface's default implementations.
        this.storageListener = new StorageListener() {
            @Override
            public void onSettingsChanged() {
                StorageListener.DefaultImpls.onSettingsChanged(this);
            }

            @Override
            public void onMessagesChanged() {
                StorageListener.DefaultImpls.onMessagesChanged(this);
            }

            @Override
            public void onProfileChanged() {
                StorageListener.DefaultImpls.onProfileChanged(this);
            }

            @Override
            public void onBalanceChanged() {
                StorageListener.DefaultImpls.onBalanceChanged(this);
            }

            @Override
            public void onLocationChanged() {
                StorageListener.DefaultImpls.onLocationChanged(this);
            }

            @Override
            public void onOrderChanged() {
                StorageListener.DefaultImpls.onOrderChanged(this);
            }

            @Override
            public void onShiftChanged() {
                StorageListener.DefaultImpls.onShiftChanged(this);
            }

            @Override
            public void onExpectedPaymentChanged() {
                refreshStatus();
            }

            @Override
            public void onTripChanged() {
                refreshStatus();
            }
        };
    }

    // Default-arguments constructor: bit 4 of the mask takes the shared logger.
    public TripPresenter(TripView view, Interactor interactor, StorageSubscription storageSubscription, StringProvider stringsProvider, Logger logger, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(view, interactor, storageSubscription, stringsProvider, (mask & 16) != 0 ? LoggerHolder.INSTANCE.getLogger() : logger);
    }

}
