/*
 * Function handed to DatabaseHolder's lazy value. invoke builds a fresh Room database from the app
 * context under DatabaseHolder's name. The lazy wrapper, not this class, makes it one shared
 * instance.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.App;

final class DatabaseFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    DatabaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createDatabase();
    }

    public final Cassandra createDatabase() {
        return (Cassandra)android.arch.persistence.room.Room.databaseBuilder(App.Companion.getAppContext(), Cassandra.class, DatabaseHolder.getDATABASE_NAME(DatabaseHolder.INSTANCE)).build();
    }
}
