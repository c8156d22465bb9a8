/*
 * Holds the one process-wide Room database. The first getDatabase call runs DatabaseFactory
 * through kotlin.lazy, which by default is synchronized, so concurrent first callers get the same
 * instance. Later calls return the cached one.
 */
package com.belnevio.navi.base.storage;

import kotlin.LazyKt;

public final class DatabaseHolder {

    public static final DatabaseHolder INSTANCE = new DatabaseHolder();
    /**
     * File name the Room builder opens the database under.
     */
    private static final String DATABASE_NAME = "cerca_database";
    // The database is built on first access.
    private static final kotlin.Lazy dataBaseLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) (DatabaseFactory.INSTANCE));

    private DatabaseHolder() {
    }

    private Cassandra lookupDatabase() {
        kotlin.Lazy lazyDatabase = dataBaseLazy;
        return (Cassandra)lazyDatabase.getValue();
    }

    /**
     * Static accessor that DatabaseFactory uses to read the private name.
     */
    public static final String getDATABASE_NAME(DatabaseHolder holder) {
        return DATABASE_NAME;
    }

    public final Cassandra getDatabase() {
        return this.lookupDatabase();
    }

}
