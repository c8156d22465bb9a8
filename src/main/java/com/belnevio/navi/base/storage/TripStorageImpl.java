/*
 * Stores and reads trip records through separate read and write DAOs, exposing them as RxJava
 * streams. Saving inserts the record when the stream is subscribed and, only after the insert
 * returns normally, tells the notifier that the current trip id changed. Reads delegate to the
 * read DAO, and the current trip is taken as the first record of the full list.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.StorageObserver;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class TripStorageImpl implements TripStorageContracts.TripStorage {
    private final CurrentTripDao.TripReadDao readDao;
    private final CurrentTripDao.TripWriteDao writeDao;
    private final StorageObserver.ChangeNotifier notificator;

    public TripStorageImpl(CurrentTripDao.TripReadDao readDao, CurrentTripDao.TripWriteDao writeDao, StorageObserver.ChangeNotifier notificator) {
        Intrinsics.checkParameterIsNotNull(readDao, "readDao");
        Intrinsics.checkParameterIsNotNull(writeDao, "writeDao");
        Intrinsics.checkParameterIsNotNull(notificator, "notificator");
        this.readDao = readDao;
        this.writeDao = writeDao;
        this.notificator = notificator;
    }

    /**
     * Static accessor used by the anonymous Action to reach the private write DAO.
     */
    public static final CurrentTripDao.TripWriteDao getWriteDao(TripStorageImpl it) {
        return it.writeDao;
    }

    @Override
    public Completable saveTripId(final TripRecord currentTripId) {
        Intrinsics.checkParameterIsNotNull(currentTripId, "currentTripId");
        Completable completable = Completable.fromAction((Action) (new Action() {
            @Override
            public final void run() {
                // Runs on every subscription, so subscribing twice calls insertTrip twice.
                getWriteDao(TripStorageImpl.this).insertTrip(currentTripId);
            }
        })).doOnComplete((Action) (new Action() {
            @Override
            public final void run() {
                TripStorageImpl.this.getNotificator().notifyCurrentTripIdChanged();
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {…rentTripIdChanged()\n    }");
        return completable;
    }

    @Override
    public Single<TripRecord> getCurrentTripId() {
        // Built on getTrips rather than a dedicated query; an empty trip list makes the Single
        // fail with NoSuchElementException from FirstTripIdSelector.
        Single currentTrip = this.readDao.getTrips().map((Function) FirstTripIdSelector.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(currentTrip, "readDao.getCurrentTripId…t()\n                    }");
        return currentTrip;
    }

    @Override
    public Single<List<TripRecord>> getTrips() {
        return this.readDao.getTrips();
    }

    /**
     * Protected, so subclasses can also reach the notifier.
     */
    protected final StorageObserver.ChangeNotifier getNotificator() {
        return this.notificator;
    }
}
