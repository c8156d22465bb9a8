package com.belnevio.navi.base.storage;

import android.arch.b.a.SupportSQLiteStatement;
import android.arch.b.b.EntityInsertionAdapter;
import android.arch.b.b.RoomDatabase;
import android.arch.b.b.SharedSQLiteStatement;

public class TripWriteDao_Impl implements TripDaos.TripWriteDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement updateStatement;
    private final TripStatusConverter statusConverter = new TripStatusConverter();

    public TripWriteDao_Impl(final RoomDatabase db) {
        this.insertionAdapter = new EntityInsertionAdapter<Trip>(db) {
            @Override
            public String a() {
                // OR REPLACE means a row that conflicts with this insert is replaced instead of
                // the insert failing.
                return "INSERT OR REPLACE INTO `trip_table`(`tripId`,`status`) VALUES (?,?)";
            }

            @Override
            public void a(final SupportSQLiteStatement statement, final Trip trip) {
                if (trip.getTripId() == null) {
                    statement.a(1);
                }
                else {
                    statement.a(1, trip.getTripId());
                }
                statement.a(2, statusConverter.toInt(trip.getStatus()));
            }
        };
        this.updateStatement = new SharedSQLiteStatement(db) {
            @Override
            public String a() {
                return "UPDATE trip_table SET status = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
            }
        };
        this.db = db;
    }

    @Override
    public void insert(final Trip trip) {
        // db.i() is reached only if the insert returns normally; db.h() runs on every path.
        this.db.g();
        try {
            this.insertionAdapter.a(trip);
            this.db.i();
        }
        finally {
            this.db.h();
        }
    }
}
