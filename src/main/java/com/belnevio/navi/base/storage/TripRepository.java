/*
 * Exposes trip storage reactively. Reads delegate directly to the read DAO. An insert is wrapped
 * in a Completable that calls the synchronous write DAO on subscription and then tells the
 * notifier the trip changed. A failed insert errors the Completable and skips the notification.
 * Each subscription repeats both the insert and the notification.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.belnevio.navi.base.storage.observer.ObserverContract.ChangeNotifier;
import java.util.List;

public final class TripRepository implements TripDao.TripDaoCombined {

    private final TripDaos.TripReadDao readDao;
    private final TripDaos.TripWriteDao writeDao;
    private final ChangeNotifier notificator;

    public TripRepository(
            TripDaos.TripReadDao readDao,
            TripDaos.TripWriteDao writeDao,
            ChangeNotifier notificator
    ) {
        // Null dependencies throw at construction rather than inside a later stream.
        Intrinsics.checkParameterIsNotNull(readDao, "readDao");
        Intrinsics.checkParameterIsNotNull(writeDao, "writeDao");
        Intrinsics.checkParameterIsNotNull(notificator, "notificator");
        this.readDao = readDao;
        this.writeDao = writeDao;
        this.notificator = notificator;
    }

    /**
     * doOnComplete runs only after the action returns without throwing, so notifyTripChanged never
     * fires for a failed write.
     */
    private Completable toCompletable(final Function0<Unit> action) {
        final Completable completable = Completable
                .fromAction(new TripRepositoryAction(action))
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        notificator.notifyTripChanged();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026ipChanged()\n            }");
        return completable;
    }

    @Override
    public Completable insert(final Trip trip) {
        Intrinsics.checkParameterIsNotNull(trip, "trip");
        // Holds trip so the insert is deferred until subscription instead of happening when insert
        // is called.
        final class InsertTripAction extends Lambda implements Function0 {
            InsertTripAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                insertTrip();
                return Unit.INSTANCE;
            }

            public final void insertTrip() {
                writeDao.insert(trip);
            }
        }
        return toCompletable((Function0) new InsertTripAction());
    }

    @Override
    public Single<Trip> getCurrentTrip() {
        return readDao.getCurrentTrip();
    }

    @Override
    public Single<List<Trip>> getAllTrips() {
        return readDao.getAllTrips();
    }
}
