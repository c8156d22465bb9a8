package com.belnevio.navi.base.storage;

import java.util.concurrent.TimeUnit;

/**
 * Wraps one Cassandra instance. Every clear() call builds a new handle.
 */
public final class DatabaseClearerImpl implements DatabaseClearer {

    private final Cassandra database;

    public DatabaseClearerImpl( Cassandra database) {
        this.database = database;
    }

    // Clears all tables, timing out after three seconds.
    @Override
    public a.a.a_2 clear() {
        return a.a.a_2.a((a.a.d.a_2) (new a.a.d.a_2() {
            @Override
              public void a() {
                // The static accessor lets this anonymous action reach the private field.
                getDatabase(DatabaseClearerImpl.this).d();
            }
        })).a(3L, TimeUnit.SECONDS);
    }

    public static final Cassandra getDatabase(DatabaseClearerImpl $this) {
        return $this.database;
    }


}
