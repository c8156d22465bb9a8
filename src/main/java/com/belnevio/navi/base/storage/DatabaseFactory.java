package com.belnevio.navi.base.storage;

import com.belnevio.navi.App;

final class DatabaseFactory extends b.c.b.j implements b.c.a.a_2 {

    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    DatabaseFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return createDatabase();
    }

    public final Cassandra createDatabase() {
        // App.Companion.getAppContext() must already return a context when the database is first
        // requested.
        return (Cassandra)android.arch.b.b.e.a(App.Companion.getAppContext(), Cassandra.class, DatabaseHolder.getDATABASE_NAME(DatabaseHolder.INSTANCE)).a();
    }
}
