/*
 * Query DAO for driver_table that returns RxJava Singles. Each method acquires its SQL once and
 * wraps the cursor work in a callable that Single.fromCallable runs on every subscription. Columns
 * are found by name, each row becomes a DriverInfo, and the cursor is closed in finally.
 * findCurrentDriver ties a driver to the newest trip in current_trip_table and fails when none
 * matches. getAllDrivers returns every row, or an empty list for an empty table.
 */
package com.belnevio.navi.base.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DriverQueryDaoImpl implements DriverDao.DriverQueryDao {

    /**
     * Database that both queries run on.
     */
    private final android.arch.persistence.room.RoomDatabase database;

    @Override
    public io.reactivex.Single<DriverInfo> findCurrentDriver() {
        // The subquery picks the tripId of the newest current_trip_table row by date. For example,
        // with trip A older than trip B, only driver rows with tripId B match.
        final android.arch.persistence.room.RoomSQLiteQuery query = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM driver_table WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)", 0);
        return io.reactivex.Single.fromCallable(new Callable<DriverInfo>() {
            public DriverInfo loadDriver() {
                Cursor cursor = DriverQueryDaoImpl.this.database.query(query);
                int columnTripId;
                int columnRef;
                int columnFirstName;
                int columnLastName;
                DriverInfo driverInfo;
                try {

                    // Any missing column throws here, and the finally block still closes the
                    // cursor.
                    columnTripId = cursor.getColumnIndexOrThrow("tripId");
                    columnRef =  cursor.getColumnIndexOrThrow("ref");
                    columnFirstName =  cursor.getColumnIndexOrThrow("firstName");
                    columnLastName =  cursor.getColumnIndexOrThrow("lastName");
                    int columnSince = cursor.getColumnIndexOrThrow("since");
                    int columnImagePath = cursor.getColumnIndexOrThrow("imagePath");

                    // Only the first matching row is read. Without ORDER BY, SQLite decides which
                    // of several rows for the same trip comes first.
                    if (cursor.moveToFirst()) {
                        String tripId = cursor.getString(columnTripId);
                        String ref = cursor.getString(columnRef);
                        String firstName = cursor.getString(columnFirstName);
                        String lastName = cursor.getString(columnLastName);
                        String since = cursor.getString(columnSince);
                        String imagePath = cursor.getString(columnImagePath);
                        // Throws if any column was NULL, because DriverInfo rejects null
                        // arguments.
                        driverInfo = new DriverInfo(tripId, ref, firstName, lastName, since, imagePath);
                    } else {
                        driverInfo = null;
                    }

                    // Reached when no row matched, either because there are no trips or because
                    // the newest trip has no driver row. The exception fails the Single.
                    if (driverInfo == null) {
                        StringBuilder message = new StringBuilder();
                        message.append("Query returned empty result set: ");
                        message.append(query.getSql());
                        throw new android.arch.persistence.room.EmptyResultSetException(message.toString());
                    }
                } finally {
                    cursor.close();
                }

                return driverInfo;
            }

            public void finalize() {
                // Runs query.release() only when the callable is garbage-collected.
                query.release();
            }

            @Override
            public DriverInfo call() {
                // Single.fromCallable calls this for each subscriber, so each subscription runs
                // the query again.
                return loadDriver();
            }
        });
    }

    @Override
    public io.reactivex.Single<List<DriverInfo>> getAllDrivers() {
        // No bind arguments. Rows come back in no set order.
        final android.arch.persistence.room.RoomSQLiteQuery query = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM driver_table", 0);

        return io.reactivex.Single.fromCallable(new Callable<List<DriverInfo>>() {
            public List<DriverInfo> loadDrivers() {
                Cursor cursor = DriverQueryDaoImpl.this.database.query(query);

                List<DriverInfo> driverInfos;
                try {
                    int columnTripId = cursor.getColumnIndexOrThrow("tripId");
                    int columnRef = cursor.getColumnIndexOrThrow("ref");
                    int columnFirstName = cursor.getColumnIndexOrThrow("firstName");
                    int columnLastName = cursor.getColumnIndexOrThrow("lastName");
                    int columnSince = cursor.getColumnIndexOrThrow("since");
                    int columnImagePath = cursor.getColumnIndexOrThrow("imagePath");
                    // Capacity equals the row count. Zero rows leave the list empty, and the
                    // Single succeeds with it.
                    driverInfos = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        // The same null rule as findCurrentDriver applies: one NULL column fails
                        // the whole list.
                        DriverInfo driverInfo = new DriverInfo(cursor.getString(columnTripId), cursor.getString(columnRef), cursor.getString(columnFirstName), cursor.getString(columnLastName), cursor.getString(columnSince), cursor.getString(columnImagePath));
                        driverInfos.add(driverInfo);
                    }

                    if (driverInfos == null) {
                        StringBuilder message = new StringBuilder();
                        message.append("Query returned empty result set: ");
                        message.append(query.getSql());
                        throw new android.arch.persistence.room.EmptyResultSetException(message.toString());
                    }
                } finally {
                    cursor.close();
                }

                return driverInfos;
            }

            public void finalize() {
                // Runs query.release() only when the callable is garbage-collected.
                query.release();
            }

            @Override
            public List<DriverInfo> call() {
                return loadDrivers();
            }
        });
    }

    /**
     * One database handle serves both queries.
     */
    public DriverQueryDaoImpl(android.arch.persistence.room.RoomDatabase databases) {
        this.database = databases;
    }
}
