/*
 * Assembles trip repositories from the database held by DatabaseHolder and the notifier held by
 * ObserverHolder.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverContract.ChangeNotifier;
import com.belnevio.navi.base.storage.observer.ObserverHolder;

public final class TripRepositoryFactory {

    public static final TripRepositoryFactory INSTANCE = new TripRepositoryFactory();

    private TripRepositoryFactory() { }

    /**
     * Creates a new TripRepository per call; the cast throws ClassCastException if the held
     * notifier is not a ChangeNotifier.
     */
    public final TripDao.TripDaoCombined create() {
        final Cassandra cassandra = DatabaseHolder.INSTANCE.getDatabase();
        return new TripRepository(
                cassandra.getTripReadDao(),
                cassandra.getTripWriteDao(),
                (ChangeNotifier) ObserverHolder.INSTANCE.getNotifier()
        );
    }
}
