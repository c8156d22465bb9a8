/*
 * Loads the contents of a set of storage readers into memory as lists of JSON strings and hands
 * those lists out on request. createCompletable chains one read per reader, in a fixed order, into
 * a single Completable, and each step stores its result in its own field before the next read
 * starts. The getters read these fields and return a fresh empty list wherever a field is still
 * null. clear() empties and drops every cached list, and getDatabase passes the work of clearing
 * the stored data to the injected DatabaseClearer. The cached fields are the only state, so a
 * getter sees data only after a createCompletable run has reached that field's step.
 */
package com.belnevio.navi.main.db_info;

import io.reactivex.Single;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.codec.GsonExtensionsKt;
import com.belnevio.navi.base.storage.ActualPayment;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.CashPayment;
import com.belnevio.navi.base.storage.CashPaymentStorage;
import com.belnevio.navi.base.storage.CreditPayment;
import com.belnevio.navi.base.storage.TripRecord;
import com.belnevio.navi.base.storage.CurrentTripPaymentApi;
import com.belnevio.navi.base.storage.DatabaseClearer;
import com.belnevio.navi.base.storage.DriverInfo;
import com.belnevio.navi.base.storage.DriverRepositoryContract;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.GiftCard;
import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.GiftPayment;
import com.belnevio.navi.base.storage.GiftPaymentStorage;
import com.belnevio.navi.base.storage.LogEntry;
import com.belnevio.navi.base.storage.LogStorage;
import com.belnevio.navi.base.storage.Trip;
import com.belnevio.navi.base.storage.TripDao;
import com.belnevio.navi.base.storage.TripStorageContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds eleven read-only data sources plus a clearer, and eleven mutable list fields that act as a
 * cache between loading and display.
 */
public final class DbInfoInteractor implements DatabaseInformationContract.DatabaseInformationDataSource {
    private final DriverRepositoryContract.DriverReader driverStorage;
    private final ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage;
    private final ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage;
    private final TripDao.TripReader tripStorage;
    private final TripStorageContracts.TripReadDao currentTripStorage;
    private final LogStorage.LogReader logStorage;
    private final CurrentTripPaymentApi.PaymentReader creditPaymentStorage;
    private final CashPaymentStorage.CashPaymentReadContract cashPaymentStorage;
    private final GiftPaymentStorage.GiftPaymentReader giftPaymentStorage;
    private final GiftCardStorage.GiftCardReader giftCardStorage;
    /**
     * The only collaborator that changes stored data. Every other injected object is used just to
     * read a list.
     */
    private final DatabaseClearer databaseCleaner;
    /**
     * Each list field stays null until its load step succeeds, and is null again after clear().
     * The getters turn null into an empty list, so callers never receive null from them.
     */
    private List<String> expectedPayments;
    private List<String> actualPayments;
    private List<String> currentTrips;
    private List<String> trips;
    private List<String> drivers;
    private List<String> settings;
    private List<String> logs;
    private List<String> creditPayments;
    private List<String> cashPayments;
    private List<String> giftPayments;
    private List<String> giftCards;
    /**
     * Each argument goes through a Kotlin non-null check that throws, naming the parameter, before
     * any field is assigned, so a half-built object is never left behind.
     */
    public DbInfoInteractor(DriverRepositoryContract.DriverReader driverStorage, ExpectedPaymentContract.ExpectedPaymentReader expectedPaymentStorage, ActualPaymentDao.ActualPaymentReadDao actualPaymentStorage, TripDao.TripReader tripStorage, TripStorageContracts.TripReadDao currentTripStorage, LogStorage.LogReader logStorage, CurrentTripPaymentApi.PaymentReader creditPaymentStorage, CashPaymentStorage.CashPaymentReadContract cashPaymentStorage, GiftPaymentStorage.GiftPaymentReader giftPaymentStorage, GiftCardStorage.GiftCardReader giftCardStorage, DatabaseClearer databaseCleaner) {
        Intrinsics.checkParameterIsNotNull(driverStorage, "driverStorage");
        Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
        Intrinsics.checkParameterIsNotNull(actualPaymentStorage, "actualPaymentStorage");
        Intrinsics.checkParameterIsNotNull(tripStorage, "tripStorage");
        Intrinsics.checkParameterIsNotNull(currentTripStorage, "currentTripStorage");
        Intrinsics.checkParameterIsNotNull(logStorage, "logStorage");
        Intrinsics.checkParameterIsNotNull(creditPaymentStorage, "creditPaymentStorage");
        Intrinsics.checkParameterIsNotNull(cashPaymentStorage, "cashPaymentStorage");
        Intrinsics.checkParameterIsNotNull(giftPaymentStorage, "giftPaymentStorage");
        Intrinsics.checkParameterIsNotNull(giftCardStorage, "giftCardStorage");
        Intrinsics.checkParameterIsNotNull(databaseCleaner, "databaseCleaner");
        this.driverStorage = driverStorage;
        this.expectedPaymentStorage = expectedPaymentStorage;
        this.actualPaymentStorage = actualPaymentStorage;
        this.tripStorage = tripStorage;
        this.currentTripStorage = currentTripStorage;
        this.logStorage = logStorage;
        this.creditPaymentStorage = creditPaymentStorage;
        this.cashPaymentStorage = cashPaymentStorage;
        this.giftPaymentStorage = giftPaymentStorage;
        this.giftCardStorage = giftCardStorage;
        this.databaseCleaner = databaseCleaner;
    }

    // Reads every table one after another and caches each one as a list of strings.
    @Override
    public Completable createCompletable() {
        // First step: the driver list is stored by doOnSuccess and then passed on unchanged. The
        // next step only uses its arrival as the signal to start, not its contents.
        Completable ignoreElement = this.driverStorage.getDriverList().doOnSuccess(new Consumer<List<DriverInfo>>() {
            @Override
            public final void accept(List<DriverInfo> list) {
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                // toJsonList$default is the Kotlin default-argument bridge. Mask 1 makes the
                // first optional parameter, passed here as null, take its declared default.
                drivers = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
            }
        }).flatMap(new Function() {
            // The incoming list is the previous step's result and is ignored apart from a non-null
            // check. Returning a new Single from flatMap makes this read wait until the previous
            // read has succeeded.
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // doOnSuccess runs before the value reaches the next flatMap, so expectedPayments
                // is already set when the actual-payment read begins.
                return expectedPaymentStorage.getExpectedPaymentList().doOnSuccess(new Consumer<List<ExpectedPayment>>() {
                    @Override
                    public final void accept(List<ExpectedPayment> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        expectedPayments = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            // The Function is used without type arguments, so this generic apply(Object) is the
            // entry RxJava actually calls. It casts to List and forwards to the typed apply. A
            // non-List value would fail with ClassCastException.
            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).flatMap(new Function() {
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Third step, reading all actual payments into actualPayments.
                return actualPaymentStorage.getAll().doOnSuccess(new Consumer<List<ActualPayment>>() {
                    @Override
                    public final void accept(List<ActualPayment> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        actualPayments = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).flatMap(new Function() {
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Fourth step, which fills currentTrips from the reader's trip list.
                return currentTripStorage.getTrips().doOnSuccess(new Consumer<List<TripRecord>>() {
                    @Override
                    public final void accept(List<TripRecord> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        currentTrips = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).flatMap(new Function() {
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Fifth step, which fills trips from every trip the trip reader returns.
                return tripStorage.getAllTrips().doOnSuccess(new Consumer<List<Trip>>() {
                    @Override
                    public final void accept(List<Trip> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        trips = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).flatMap(new Function() {
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Sixth step, which caches every log entry into logs.
                return logStorage.getAllLogs().doOnSuccess(new Consumer<List<LogEntry>>() {
                    @Override
                    public final void accept(List<LogEntry> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        logs = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).flatMap(new Function() {
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Seventh step, filling creditPayments.
                return creditPaymentStorage.getPayments().doOnSuccess(new Consumer<List<CreditPayment>>() {
                    @Override
                    public final void accept(List<CreditPayment> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        creditPayments = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).flatMap(new Function() {
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Eighth step, filling cashPayments.
                return cashPaymentStorage.getCashPayments().doOnSuccess(new Consumer<List<CashPayment>>() {
                    @Override
                    public final void accept(List<CashPayment> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        cashPayments = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).flatMap(new Function() {
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Ninth step, filling giftPayments.
                return giftPaymentStorage.getAllPayments().doOnSuccess(new Consumer<List<GiftPayment>>() {
                    @Override
                    public final void accept(List<GiftPayment> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        giftPayments = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).flatMap(new Function() {
            public final Single apply(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Last step, filling giftCards. Its list is then discarded by ignoreElement.
                return giftCardStorage.getGiftCards().doOnSuccess(new Consumer<List<GiftCard>>() {
                    @Override
                    public final void accept(List<GiftCard> list) {
                        Intrinsics.checkExpressionValueIsNotNull(list, "it");
                        giftCards = GsonExtensionsKt.toJsonList$default(list, null, 1, null);
                    }
                });
            }

            @Override
            public Object apply(Object value) {
                return apply((List) value);
            }
        }).ignoreElement();
        // Kotlin non-null assertion on the built Completable. The string is only the text used in
        // the exception message.
        Intrinsics.checkExpressionValueIsNotNull(ignoreElement, "driverStorage.getAllDriv\u2026        }.ignoreElement()");
        return ignoreElement;
    }

    /**
     * Returns the expectedPayments cache, the second load step. Example: after a run that read
     * three expected payments, this returns that three-element list. Before any run, or after
     * clear(), it returns a new empty ArrayList.
     */
    @Override
    public List<String> getTripInfoItems() {
        List list = this.expectedPayments;
        // The same list object held in the field is returned, not a copy, so clear() empties it
        // for any caller still holding it. The empty fallback is a new list on each call and is
        // not stored.
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the actualPayments cache, or an empty list when that step has not run.
     */
    @Override
    public List<String> getDriverInfoItems() {
        List list = this.actualPayments;
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the currentTrips cache, filled by the fourth step.
     */
    @Override
    public List<String> getSettingItems() {
        List list = this.currentTrips;
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the trips cache, filled by the fifth step.
     */
    @Override
    public List<String> getLogItems() {
        List list = this.trips;
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the drivers cache, filled by the first step.
     */
    @Override
    public List<String> getPaymentItems() {
        List list = this.drivers;
        return list != null ? list : new ArrayList();
    }

    @Override
    public List<String> getCreditItems() {
        List list = this.settings;
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the logs cache.
     */
    @Override
    public List<String> getCashItems() {
        List list = this.logs;
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the creditPayments cache.
     */
    @Override
    public List<String> getGiftPaymentItems() {
        List list = this.creditPayments;
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the cashPayments cache.
     */
    @Override
    public List<String> getGiftCardItems() {
        List list = this.cashPayments;
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the giftPayments cache.
     */
    @Override
    public List<String> getCurrentTripItems() {
        List list = this.giftPayments;
        return list != null ? list : new ArrayList();
    }

    /**
     * Returns the giftCards cache, filled by the last step.
     */
    @Override
    public List<String> getActualPaymentItems() {
        List list = this.giftCards;
        return list != null ? list : new ArrayList();
    }

    /**
     * Only forwards the clearer's Completable and leaves the cached lists untouched. A new
     * createCompletable run is needed for the getters to reflect the cleared storage.
     */
    @Override
    public Completable getDatabase() {
        return this.databaseCleaner.clear();
    }

    /**
     * Resets the cache to its state before loading. Getters called afterwards return empty lists
     * until the next createCompletable run succeeds.
     */
    @Override
    public void clear() {
        // Each non-null list is emptied in place first, because getters hand out the field's own
        // list object. This way, lists already given to callers also become empty.
        List list = this.expectedPayments;
        if (list != null) {
            list.clear();
        }
        list = this.actualPayments;
        if (list != null) {
            list.clear();
        }
        list = this.currentTrips;
        if (list != null) {
            list.clear();
        }
        list = this.trips;
        if (list != null) {
            list.clear();
        }
        list = this.drivers;
        if (list != null) {
            list.clear();
        }
        list = this.settings;
        if (list != null) {
            list.clear();
        }
        list = this.logs;
        if (list != null) {
            list.clear();
        }
        list = this.creditPayments;
        if (list != null) {
            list.clear();
        }
        list = this.cashPayments;
        if (list != null) {
            list.clear();
        }
        list = this.giftPayments;
        if (list != null) {
            list.clear();
        }
        list = this.giftCards;
        if (list != null) {
            list.clear();
        }
        // With every field set to null, the getters fall back to fresh empty lists, and a later
        // load stores new lists instead of reusing the emptied ones.
        list = (List) null;
        this.expectedPayments = list;
        this.actualPayments = list;
        this.currentTrips = list;
        this.trips = list;
        this.drivers = list;
        this.settings = list;
        this.logs = list;
        this.creditPayments = list;
        this.cashPayments = list;
        this.giftPayments = list;
        this.giftCards = list;
    }
}
