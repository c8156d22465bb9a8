/*
 * Builds log repositories from the database held by DatabaseHolder and the notifier held by
 * ObserverHolder.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverContract.ChangeNotifier;
import com.belnevio.navi.base.storage.observer.ObserverHolder;

public final class LogRepositoryFactory {

    public static final LogRepositoryFactory INSTANCE = new LogRepositoryFactory();

    private LogRepositoryFactory() { }

    /**
     * Each call creates a new LogRepository; the cast throws ClassCastException if the held
     * notifier is not a ChangeNotifier.
     */
    public final LogStorage.LogStore create() {
        final Cassandra cassandra = DatabaseHolder.INSTANCE.getDatabase();
        return new LogRepository(
                cassandra.getLogReadDao(),
                cassandra.getLogWriteDao(),
                (ChangeNotifier) ObserverHolder.INSTANCE.getNotifier()
        );
    }
}
