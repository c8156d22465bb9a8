/*
 * Creates a TripStorageImpl from the shared database's current-trip read and insert DAOs and the
 * shared change notifier; each call returns a new instance.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.base.storage.observer.StorageObserver;

public final class TripStorageFactory {
    public static final TripStorageFactory INSTANCE = new TripStorageFactory();

    private TripStorageFactory() {
    }

    public final TripStorageContracts.TripStorage create() {
        Cassandra cassandra = DatabaseHolder.INSTANCE.getDatabase();
        return new TripStorageImpl(cassandra.getCurrentTripDao(), cassandra.getCurrentTripInsertDao(), (StorageObserver.ChangeNotifier) ObserverHolder.INSTANCE.getNotifier());
    }
}
