/*
 * Wipes every table of the shared Room database on demand. The work is deferred: clearAllTables
 * runs only when the returned Completable is subscribed, and runs again on each new subscription.
 * A run that overruns the limit reaches the subscriber as a timeout error.
 */
package com.belnevio.navi.base.storage;

import java.util.concurrent.TimeUnit;

public final class DatabaseClearerImpl implements DatabaseClearer {

    private final Cassandra database;

    public DatabaseClearerImpl( Cassandra database) {
        this.database = database;
    }

    // Clears all tables, timing out after three seconds.
    @Override
    public io.reactivex.Completable clear() {
        return io.reactivex.Completable.fromAction((io.reactivex.functions.Action) (new io.reactivex.functions.Action() {
            @Override
              public void run() {
                getDatabase(DatabaseClearerImpl.this).clearAllTables();
            }
        })).timeout(3L, TimeUnit.SECONDS);
    }

    /**
     * Static accessor that lets the anonymous Action reach the private field.
     */
    public static final Cassandra getDatabase(DatabaseClearerImpl $this) {
        return $this.database;
    }


}
