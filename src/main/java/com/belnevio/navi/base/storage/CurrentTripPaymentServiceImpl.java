/*
 * Serves credit payments. Reads pass straight to the read DAO. A save first resolves the current
 * trip id, then inserts a CreditPayment through the write DAO and calls the change notifier.
 * Nothing runs until the returned Completable is subscribed. The notifier fires only after the
 * insert returns without throwing. The static helpers let the lambdas reach the private method and
 * fields.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.belnevio.navi.base.storage.observer.ObserverContract.ChangeNotifier;

import java.util.List;

public final class CurrentTripPaymentServiceImpl implements CurrentTripPaymentApi.CurrentTripPaymentService {

    public CurrentTripPaymentServiceImpl(CreditPaymentDao.CreditPaymentReadDao readDao, CreditPaymentDao.CreditPaymentWriteDao writeDao,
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

    private final CreditPaymentDao.CreditPaymentReadDao readDao;

    private final CreditPaymentDao.CreditPaymentWriteDao writeDao;

    private final TripStorageContracts.TripReadDao baseStorage;

    private final ChangeNotifier notificator;

    @Override
    public Single<List<CreditPayment>> getPayments() {
        return readDao.getAllPayments();
    }

    @Override
    public Single<List<CreditPayment>> getCurrentTripPayments() {
        return readDao.getCurrentTripPayments();
    }

    @Override
    public Completable savePayment(int amount, String lastFourDigits, String scheme, String transactionId, String authCode) {
        Intrinsics.checkParameterIsNotNull(lastFourDigits, "lastFourDigits");
        Intrinsics.checkParameterIsNotNull(scheme, "scheme");
        Intrinsics.checkParameterIsNotNull(transactionId, "transactionId");
        Intrinsics.checkParameterIsNotNull(authCode, "authCode");
        // The trip id is fetched from baseStorage at subscription time, so the payment is attached
        // to whichever trip is current then. If that Single errors, no insert or notification
        // happens and the error reaches the subscriber.
        Completable completable = baseStorage.getCurrentTripId().flatMapCompletable(trip -> {
            Intrinsics.checkParameterIsNotNull(trip, "it");
            return runAndNotify(this, () -> {
                // Amount and card details are captured from savePayment's arguments; only the trip
                // id comes from storage.
                CreditPayment payment = new CreditPayment(trip.getTripId(), amount, lastFourDigits, scheme, transactionId, authCode);
                getWriteDao(this).insert(payment);
                return Unit.INSTANCE;
            });
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "baseStorage.getCurrentTr\u2026  }\n                    }");
        return completable;
    }

    // Runs the action and notifies observers once it has completed.
    private Completable runAndNotify(Function0<Unit> action) {
        // doOnComplete sits after fromAction, so an insert that throws ends the Completable with
        // an error and skips notifyCreditPaymentChanged.
        Completable completable = Completable.fromAction(new ServiceCompletableAction(action)).doOnComplete(() -> getNotificator(this).notifyCreditPaymentChanged());
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ntChanged()\n            }");
        return completable;
    }

    /**
     * Static bridge that lets the lambda in savePayment call the private runAndNotify on a given
     * instance.
     */
    public static final Completable runAndNotify(CurrentTripPaymentServiceImpl $this, Function0<Unit> action) {
        return $this.runAndNotify(action);
    }

    /**
     * Field accessors used from inside the lambdas in place of direct field reads.
     */
    public static final CreditPaymentDao.CreditPaymentWriteDao getWriteDao(CurrentTripPaymentServiceImpl $this) {
        return $this.writeDao;
    }

    public static final ChangeNotifier getNotificator(CurrentTripPaymentServiceImpl $this) {
        return $this.notificator;
    }
}
