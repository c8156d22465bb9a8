/*
 * Stores and reads trip, driver and payment records for request handling by chaining Rx calls over
 * six injected stores, logging most calls under the ExecutorStorage name. A start-trip request
 * writes, in this order, a trip id record, a zero actual payment, an IN_PROGRESS trip, an expected
 * payment and the driver. Payment and update requests only rewrite the fare, extras and total, and
 * updateCurrentTrip also saves the driver again. Queries decide whether a request is a new trip,
 * build payment summaries and check whether a gift card is present. Argument checks and logging
 * happen when a method is called, before anything is subscribed.
 */
package com.belnevio.navi.base.executor;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.codec.GsonExtensionsKt;
import com.belnevio.navi.base.codec.RxExtensionsKt;
import com.belnevio.navi.base.logging.Logger;
import com.belnevio.navi.base.logging.LoggerHolder;
import com.belnevio.navi.base.request.PaymentRequest;
import com.belnevio.navi.base.request.TripDriverRequest;
import com.belnevio.navi.base.request.TripPaymentRequest;
import com.belnevio.navi.base.storage.ActualPaymentDao;
import com.belnevio.navi.base.storage.DriverInfo;
import com.belnevio.navi.base.storage.DriverRepositoryContract;
import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract;
import com.belnevio.navi.base.storage.GiftCardStorage;
import com.belnevio.navi.base.storage.PaymentMethod;
import com.belnevio.navi.base.storage.DatabaseHolder;
import com.belnevio.navi.base.storage.TipsPercent;
import com.belnevio.navi.base.storage.Trip;
import com.belnevio.navi.base.storage.TripDao;
import com.belnevio.navi.base.storage.TripRecord;
import com.belnevio.navi.base.storage.ActualPayment;
import com.belnevio.navi.base.storage.TripStatus;
import com.belnevio.navi.base.storage.TripStorageContracts;

import java.util.concurrent.Callable;

public final class ExecutorStorageImpl implements ExecutorStorage {

    @Override
    public Completable writePaymentRequest(TripPaymentRequest request) {
        // The null check throws at call time, so a null request fails synchronously instead of
        // arriving as an error from the returned Completable.
        Intrinsics.checkParameterIsNotNull(request, "request");
        // The toJson$default call with mask 1 serializes the request with its second argument left
        // at its default; each public method here that takes a request logs it this way.
        logger.logAction(
            ExecutorStorage.holder.getName(),
            new StringBuilder()
                .append("writePaymentRequest : ")
                .append(GsonExtensionsKt.toJson$default(request, null, 1, null))
                .toString()
        );
        // Only the fare, extras and total from the fare info reach storage, and no trip id is
        // passed with them. writeUpdateTripRequest performs the same write for a PaymentRequest.
        Completable completable = expectedPaymentStorage.updateFareExtrasTotal(
            request.getFareInfo().getFare(),
            request.getFareInfo().getExtras(),
            request.getFareInfo().getTotal()
        );
        return completable;
    }

    @Override
    public Completable writeStartTripRequest(TripDriverRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        logger.logAction(
            ExecutorStorage.holder.getName(),
            new StringBuilder()
                .append("writeStartTripRequest : ")
                .append(GsonExtensionsKt.toJson$default(request, null, 1, null))
                .toString()
        );
        // The trip starts as IN_PROGRESS; saveCompletedTrips later stores it again as COMPLETED.
        Trip trip = new Trip(request.getTripId(), TripStatus.IN_PROGRESS);
        DriverInfo driverInfo = driverInfoOf(request);
        // The new expected payment takes the request's fare, extras and total, with NO_TIP, an
        // UNDEFINED method and zero in both remaining numeric fields.
        ExpectedPayment expectedPayment = new ExpectedPayment(
            request.getTripId(),
            request.getFareInfo().getFare(),
            request.getFareInfo().getExtras(),
            request.getFareInfo().getTotal(),
            0,
            TipsPercent.NO_TIP,
            0,
            PaymentMethod.UNDEFINED
        );
        // Mask 2 lets the second constructor argument take its default, so only the trip id is
        // supplied here.
        TripRecord tripRecord = new TripRecord(request.getTripId(), null, 2, null);
        // Each store runs only after the previous one has completed.
        Completable saveTripId = baseStorage.saveTripId(tripRecord);
        // Each store call is wrapped in a Callable, so andThenDefer receives the call itself
        // rather than a Completable built in advance.
        Callable insertActualPayment = new Callable() {
            public final Completable compute() {
                // The actual payment row uses the record's trip id, which is request.getTripId(),
                // and starts at zero.
                return actualPaymentStorage.insert(new ActualPayment(tripRecord.getTripId(), 0));
            }

            @Override
            public Object call() {
                return compute();
            }
        };
        Completable thenActualPayment = RxExtensionsKt.andThenDefer(
            saveTripId,
            insertActualPayment
        );
        Callable insertTrip = new Callable() {
            public final Completable compute() {
                return tripStorage.insert(trip);
            }

            @Override
            public Object call() {
                return compute();
            }
        };
        Completable thenTrip = RxExtensionsKt.andThenDefer(
            thenActualPayment,
            insertTrip
        );
        Callable insertExpectedPayment = new Callable() {
            public final Completable compute() {
                return expectedPaymentStorage.insert(expectedPayment);
            }

            @Override
            public Object call() {
                return compute();
            }
        };
        Completable thenExpectedPayment = RxExtensionsKt.andThenDefer(
            thenTrip,
            insertExpectedPayment
        );
        Callable saveDriver = new Callable() {
            public final Completable compute() {
                return driverStorage.saveDriver(driverInfo);
            }

            @Override
            public Object call() {
                return compute();
            }
        };
        // If any step fails, the later stores are not reached and the error goes to the
        // subscriber; nothing here undoes the writes that already completed.
        Completable thenDriver = RxExtensionsKt.andThenDefer(
            thenExpectedPayment,
            saveDriver
        );
        return thenDriver;
    }

    @Override
    public Completable writeUpdateTripRequest(PaymentRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        logger.logAction(
            ExecutorStorage.holder.getName(),
            new StringBuilder()
                .append("writeUpdateTripRequest : ")
                .append(GsonExtensionsKt.toJson$default(request, null, 1, null))
                .toString()
        );
        // This is the same write as writePaymentRequest; only the log label and the request type
        // differ.
        Completable completable = expectedPaymentStorage.updateFareExtrasTotal(
            request.getFareInfo().getFare(),
            request.getFareInfo().getExtras(),
            request.getFareInfo().getTotal()
        );
        return completable;
    }

    @Override
    public Completable saveCompletedTrips() {
        // A failed read of the current trip becomes an empty Maybe, so when no trip can be read
        // this completes without writing; an error from the insert itself still fails it.
        logger.logAction(
            ExecutorStorage.holder.getName(),
            "saveCompletedTrips"
        );
        // The current trip, if there is one, is stored again as COMPLETED.
        Completable complete = tripStorage.getCurrentTrip().toMaybe().onErrorComplete()
            .flatMapCompletable(trip -> tripStorage.insert(new Trip(trip.getTripId(), TripStatus.COMPLETED)));
        Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
        return complete;
    }

    @Override
    public Completable clearCurrentTripTable() {
        // The DELETE goes through the database's open helper rather than a DAO, and fromAction
        // runs it only on subscription, on the subscribing thread.
        logger.logAction(
            ExecutorStorage.holder.getName(),
            "clearCurrentTripTable"
        );
        // Empties current_trip_table, so the new trip's record is the only one.
        Completable complete = Completable.fromAction(() -> DatabaseHolder.INSTANCE.getDatabase().getOpenHelper()
            .getWritableDatabase().execSQL("DELETE FROM current_trip_table"));
        Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
        return complete;
    }

    @Override
    public Single<PaymentsInfo> getPaymentsInfo() {
        // Mask 15 gives totalCount 0 and three new empty lists, so each call builds a fresh
        // summary that the two steps below fill in place.
        Single emptyInfo = Single.just(new PaymentsInfo(0, null, null, null, 15, null));
        Function addActualPayments = new Function() {
            public final Single loadActualPayments(final PaymentsInfo paymentsInfo) {
                Intrinsics.checkParameterIsNotNull(paymentsInfo, "paymentsInfo");
                // The storage layer has its own PaymentsInfo type; its three lists are assigned by
                // reference onto the executor's object.
                Single mapped = actualPaymentStorage.getPaymentsInfo().map((Function) new Function() {
                    public final PaymentsInfo mapToPaymentsInfo(com.belnevio.navi.base.storage.PaymentsInfo it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        paymentsInfo.setCashPayments(it.getCashPayments());
                        paymentsInfo.setCreditPayments(it.getCreditPayments());
                        paymentsInfo.setGiftPayments(it.getGiftPayments());
                        return paymentsInfo;
                    }

                    @Override
                    public Object apply(Object value) {
                        return mapToPaymentsInfo((com.belnevio.navi.base.storage.PaymentsInfo) value);
                    }
                });
                return mapped;
            }

            @Override
            public Object apply(Object value) {
                return loadActualPayments((PaymentsInfo) value);
            }
        };
        // Actual payments are loaded first, then, once the expected payment is read, their count
        // is set on the same object.
        Single withActualPayments = emptyInfo.flatMap(addActualPayments);
        Function addTotalCount = new Function() {
            public final Single loadExpectedPayment(final PaymentsInfo paymentsInfo) {
                Intrinsics.checkParameterIsNotNull(paymentsInfo, "paymentsInfo");
                // The count is set only after the expected payment has been read; if that read
                // fails, the whole Single fails and no summary is returned.
                Single mapped = expectedPaymentStorage.getExpectedPayment().map((Function) new Function() {
                    public final PaymentsInfo applyPaymentAmount(ExpectedPayment it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Example: two credit payments, one gift payment and no cash payments give
                        // a totalCount of 3.
                        paymentsInfo.setTotalCount(paymentsInfo.getCreditPayments().size() + paymentsInfo.getGiftPayments().size() + paymentsInfo.getCashPayments().size());
                        return paymentsInfo;
                    }

                    @Override
                    public Object apply(Object value) {
                        return applyPaymentAmount((ExpectedPayment) value);
                    }
                });
                return mapped;
            }

            @Override
            public Object apply(Object value) {
                return loadExpectedPayment((PaymentsInfo) value);
            }
        };
        // No error is caught in this chain, so a failure in either read reaches the subscriber.
        Single single = withActualPayments.flatMap(addTotalCount);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(PaymentsInfo\u2026          }\n            }");
        return single;
    }

    @Override
    public Single<Boolean> isGiftCardAuthorized() {
        logger.logAction(
            ExecutorStorage.holder.getName(),
            "isGiftCardAuthorized"
        );
        // Authorization is decided only by whether giftCardStorage reports a current gift card,
        // and that answer is passed through unchanged.
        return giftCardStorage.isCurrentGiftCardPresent();
    }

    @Override
    public Single<Boolean> isNewTrip(final TripDriverRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        logger.logAction(
            ExecutorStorage.holder.getName(),
            new StringBuilder()
                .append("isNewTrip : ")
                .append(GsonExtensionsKt.toJson$default(request, null, 1, null))
                .toString()
        );
        // A trip counts as new when no current trip can be read.
        Single single = baseStorage.getCurrentTripId().map((Function) new Function() {
            public final boolean isDifferentTrip(TripRecord it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Example: a stored trip id of 41 and a request id of 42 give true, while equal
                // ids give false. areEqual also treats two null ids as equal.
                return !Intrinsics.areEqual(it.getTripId(), request.getTripId());
            }

            @Override
            public Object apply(Object value) {
                return isDifferentTrip((TripRecord) value);
            }
        }).onErrorReturn((Function) new Function() {
            public final boolean alwaysTrue(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return true;
            }

            @Override
            public Object apply(Object value) {
                return alwaysTrue((Throwable) value);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "baseStorage.getCurrentTr…  .onErrorReturn { true }");
        return single;
    }

    @Override
    public Completable updateCurrentTrip(TripDriverRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // The driver Completable is created when this method runs but is subscribed only after the
        // amount update completes, so a failed update leaves the driver unsaved.
        logger.logAction(
            ExecutorStorage.holder.getName(),
            new StringBuilder()
                .append("updateCurrentTrip : ")
                .append(GsonExtensionsKt.toJson$default(request, null, 1, null))
                .toString()
        );
        // The same trip again: its amounts and its driver are replaced by the request's.
        Completable complete = expectedPaymentStorage.updateFareExtrasTotal(
            request.getFareInfo().getFare(),
            request.getFareInfo().getExtras(),
            request.getFareInfo().getTotal()
        ).andThen(driverStorage.saveDriver(driverInfoOf(request)));
        Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
        return complete;
    }

    /** The driver of a start-trip request, stored under its trip id. */
    private static DriverInfo driverInfoOf(TripDriverRequest request) {
        // Both writeStartTripRequest and updateCurrentTrip use this, so a driver saved at the
        // start of a trip and one saved on an update carry the same six fields.
        return new DriverInfo(
            request.getTripId(),
            request.getDriverInfo().getRef(),
            request.getDriverInfo().getFirstName(),
            request.getDriverInfo().getLastName(),
            request.getDriverInfo().getSince(),
            request.getDriverInfo().getImage()
        );
    }

    /**
     * Unlike getPaymentsInfo, this does not read the expected payment, so its answer depends only
     * on the actual-payment store.
     */
    @Override
    public Single<Boolean> hasActualPayment() {
        // Any credit, gift or cash payment stored for the current trip counts.
        return actualPaymentStorage.getPaymentsInfo().map(it -> !it.getCreditPayments().isEmpty()
            || !it.getGiftPayments().isEmpty() || !it.getCashPayments().isEmpty());
    }

    /**
     * Holds the current trip id record, which is written at trip start and read by isNewTrip.
     */
    private final TripStorageContracts.TripStorage baseStorage;
    /**
     * Holds trip rows with their status: each is inserted as IN_PROGRESS at start and inserted
     * again as COMPLETED by saveCompletedTrips.
     */
    private final TripDao.TripDaoCombined tripStorage;
    /**
     * Receives the driver at trip start and again on updateCurrentTrip.
     */
    private final DriverRepositoryContract.DriverWriter driverStorage;
    /**
     * Holds the fare, extras and total. It is written by the start, update and payment writes, and
     * it is read before the payment count is set.
     */
    private final ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentStorage;
    /**
     * Gets a zero row at trip start and supplies the payment lists for getPaymentsInfo and
     * hasActualPayment.
     */
    private final ActualPaymentDao.ActualPaymentDaoCombined actualPaymentStorage;
    /**
     * Used only to ask whether a current gift card is present.
     */
    private final GiftCardStorage.GiftCardReader giftCardStorage;
    /**
     * Receives one action entry for each logged call, tagged with the ExecutorStorage name.
     */
    private final Logger logger;

    /**
     * All seven dependencies are checked for null here, so a missing one fails at construction
     * rather than at first use.
     */
    public ExecutorStorageImpl(TripStorageContracts.TripStorage baseStorage, TripDao.TripDaoCombined tripStorage, DriverRepositoryContract.DriverWriter driverStorage, ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentStorage, ActualPaymentDao.ActualPaymentDaoCombined actualPaymentStorage, GiftCardStorage.GiftCardReader giftCardStorage, Logger logger) {
        Intrinsics.checkParameterIsNotNull(baseStorage, "baseStorage");
        Intrinsics.checkParameterIsNotNull(tripStorage, "tripStorage");
        Intrinsics.checkParameterIsNotNull(driverStorage, "driverStorage");
        Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
        Intrinsics.checkParameterIsNotNull(actualPaymentStorage, "actualPaymentStorage");
        Intrinsics.checkParameterIsNotNull(giftCardStorage, "giftCardStorage");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.baseStorage = baseStorage;
        this.tripStorage = tripStorage;
        this.driverStorage = driverStorage;
        this.expectedPaymentStorage = expectedPaymentStorage;
        this.actualPaymentStorage = actualPaymentStorage;
        this.giftCardStorage = giftCardStorage;
        this.logger = logger;
    }

    // Kotlin default-arguments constructor: bit 6 of the mask selects the default logger.
    public ExecutorStorageImpl(TripStorageContracts.TripStorage tripStorage, TripDao.TripDaoCombined tripDaoCombined, DriverRepositoryContract.DriverWriter driverWriter, ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentRepository, ActualPaymentDao.ActualPaymentDaoCombined actualPaymentDaoCombined, GiftCardStorage.GiftCardReader giftCardReader, Logger flowLogger, int i, DefaultConstructorMarker marker) {
        // Example: RequestExecutors passes a null logger with mask 64, so LoggerHolder's logger is
        // used. Other bits of the mask have no effect.
        this(tripStorage, tripDaoCombined, driverWriter, expectedPaymentRepository, actualPaymentDaoCombined, giftCardReader, (i & 64) != 0 ? LoggerHolder.INSTANCE.getLogger() : flowLogger);
    }
}
