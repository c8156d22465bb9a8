/*
 * Inserts trips through Room with a prepared INSERT OR REPLACE, binding the id as text and the
 * status as its ordinal. The insert runs synchronously on the calling thread within its own
 * transaction and is committed only if the adapter returns normally.
 */
package com.belnevio.navi.base.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class TripWriteDao_Impl implements TripDaos.TripWriteDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement updateStatement;
    private final TripStatusConverter statusConverter = new TripStatusConverter();

    public TripWriteDao_Impl(final RoomDatabase db) {
        this.insertionAdapter = new EntityInsertionAdapter<Trip>(db) {
            @Override
            public String createQuery() {
                // When the new row conflicts with an existing one on a uniqueness constraint,
                // SQLite deletes the old row and writes the new one, so the latest insert wins.
                return "INSERT OR REPLACE INTO `trip_table`(`tripId`,`status`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Trip trip) {
                if (trip.getTripId() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, trip.getTripId());
                }
                // The status goes in as its ordinal, so a Trip ("t7", IN_PROGRESS) stores ("t7",
                // 0).
                statement.bindLong(2, statusConverter.toInt(trip.getStatus()));
            }
        };
        this.updateStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE trip_table SET status = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
            }
        };
        this.db = db;
    }

    @Override
    public void insert(final Trip trip) {
        // db.setTransactionSuccessful() is reached only if the insert returns normally; db.endTransaction() runs on every path.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(trip);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }
}
