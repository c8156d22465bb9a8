/*
 * Returns a new DatabaseClearerImpl on each call. Each one wraps the same database from
 * DatabaseHolder, which is built on first use.
 */
package com.belnevio.navi.base.storage;

public final class DatabaseClearerProvider {

    public static final DatabaseClearerProvider INSTANCE = new DatabaseClearerProvider();

    private DatabaseClearerProvider() {
    }

    public final DatabaseClearer getClearer() {
        return (DatabaseClearer)(new DatabaseClearerImpl(DatabaseHolder.INSTANCE.getDatabase()));
    }
}
