/*
 * Handles cash payments the same way the credit service handles card payments. Reads delegate to
 * the cash read DAO. updateAmount records a cash payment for the trip that is current at
 * subscription time, and clearCurrentTrip removes current-trip rows. Both writes run lazily inside
 * a Completable. Each calls notifyCashPaymentChanged only when it finishes without throwing.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.belnevio.navi.base.storage.observer.ObserverContract.ChangeNotifier;

import java.util.List;

public final class CurrentTripPaymentStore implements CashPaymentStorage.CashPaymentStorageFull {
    private final CashPaymentContracts.CashPaymentReadDao readDao;

    private final CashPaymentContracts.CashPaymentWriteDao writeDao;

    private final TripStorageContracts.TripReadDao baseStorage;

    private final ChangeNotifier notificator;

    public CurrentTripPaymentStore(CashPaymentContracts.CashPaymentReadDao readDao, CashPaymentContracts.CashPaymentWriteDao writeDao,
            TripStorageContracts.TripReadDao baseStorage, ChangeNotifier notificator) {
        super();
        Intrinsics.checkParameterIsNotNull(readDao, "readDao");
        Intrinsics.checkParameterIsNotNull(writeDao, "writeDao");
        Intrinsics.checkParameterIsNotNull(baseStorage, "baseStorage");
        Intrinsics.checkParameterIsNotNull(notificator, "notificator");
        this.readDao = readDao;
        this.writeDao = writeDao;
        this.baseStorage = baseStorage;
        this.notificator = notificator;
    }

    @Override
    public Single<List<CashPayment>> getCashPayments() {
        return readDao.getAllCashPayments();
    }

    @Override
    public Single<List<CashPayment>> getCashPaymentsForCurrentTrip() {
        return readDao.getCashPaymentsForCurrentTrip();
    }

    @Override
    public Completable updateAmount(int amount) {
        // No row is edited in place here: a new CashPayment with the given amount is built and
        // passed to insertCashPayment. Whether earlier rows are replaced depends on that DAO. If
        // the trip-id Single fails, nothing is inserted.
        Completable completable = baseStorage.getCurrentTripId().flatMapCompletable(trip -> {
            Intrinsics.checkParameterIsNotNull(trip, "it");
            return runAndNotify(this, () -> {
                CashPayment cashPayment = new CashPayment(trip.getTripId(), amount);
                getWriteDao(this).insertCashPayment(cashPayment);
                return Unit.INSTANCE;
            });
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "baseStorage.getCurrentTr\u2026  }\n                    }");
        return completable;
    }

    @Override
    public Completable clearCurrentTrip() {
        // No trip id is looked up here; which rows count as the current trip is decided inside
        // deleteCurrentTripPayments. Observers are notified only if that call returns normally.
        return runAndNotify(() -> {
            getWriteDao(this).deleteCurrentTripPayments();
            return Unit.INSTANCE;
        });
    }

    // Runs the action and notifies observers once it has completed.
    private Completable runAndNotify(Function0<Unit> action) {
        // Wraps the action with CompletableAction and signals notifyCashPaymentChanged, so cash
        // observers are told apart from credit ones.
        Completable completable = Completable.fromAction(new CompletableAction(action)).doOnComplete(() -> getNotificator(this).notifyCashPaymentChanged());
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ntChanged()\n            }");
        return completable;
    }

    /**
     * Static bridge that lets the lambda in updateAmount call the private runAndNotify on a given
     * instance.
     */
    public static final Completable runAndNotify(CurrentTripPaymentStore $this, Function0<Unit> action) {
        return $this.runAndNotify(action);
    }

    public static final CashPaymentContracts.CashPaymentWriteDao getWriteDao(CurrentTripPaymentStore $this) {
        return $this.writeDao;
    }

    public static final ChangeNotifier getNotificator(CurrentTripPaymentStore $this) {
        return $this.notificator;
    }
}
