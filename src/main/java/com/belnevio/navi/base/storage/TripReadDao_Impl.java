/*
 * Reads trip rows through Room and turns each row into a Trip, converting the stored status int
 * back to TripStatus. Queries are prepared when a method is called but run only when the returned
 * Single is subscribed, and again on each subscription. Exceptions inside the callable reach the
 * subscriber as errors. The current-trip read follows the newest current_trip_table entry and
 * fails when no trip matches; the full read returns all rows, or an empty list.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Single;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TripReadDao_Impl implements TripDaos.TripReadDao {
    private final RoomDatabase db;

    /**
     * Shared converter; a status int outside the TripStatus ordinals 0..1 makes fromInt throw,
     * which fails the Single.
     */
    private final TripStatusConverter statusConverter;

    public TripReadDao_Impl(RoomDatabase db) {
        this.statusConverter = new TripStatusConverter();
        this.db = db;
    }

    @Override
    public Single<Trip> getCurrentTrip() {
        // With current_trip_table empty the subquery yields NULL, no trip_table row matches, and
        // the Single fails with EmptyResultSetException.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM trip_table WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)", 0);
        return io.reactivex.Single.fromCallable(new Callable<Trip>() {
            // acquire is shared by every call() of this callable; acquire.release() runs only when the
            // callable is garbage-collected, not after each query.
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public Trip call() {
                return this.query();
            }

            public Trip query() {
                final Cursor query = db.query(acquire);
                try {
                    // Column indexes are resolved by name once per run; a missing column throws
                    // and finally still closes the cursor.
                    final int columnIndexOrThrow = query.getColumnIndexOrThrow("tripId");
                    final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("status");
                    Trip trip;
                    // Only the first matching row is used; a stored status of 1 maps to COMPLETED.
                    if (query.moveToFirst()) {
                        trip = new Trip(query.getString(columnIndexOrThrow), statusConverter.fromInt(query.getInt(columnIndexOrThrow2)));
                    }
                    else {
                        trip = null;
                    }
                    if (trip == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                    }
                    return trip;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Single<List<Trip>> getAllTrips() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM trip_table", 0);
        return io.reactivex.Single.fromCallable(new Callable<List<Trip>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<Trip> call() {
                return this.query();
            }

            public List<Trip> query() {
                final Cursor query = db.query(acquire);
                try {
                    final int columnIndexOrThrow = query.getColumnIndexOrThrow("tripId");
                    final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("status");
                    // An empty trip_table skips the loop and returns an empty list, not an error.
                    final List<Trip> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        list.add(new Trip(query.getString(columnIndexOrThrow), statusConverter.fromInt(query.getInt(columnIndexOrThrow2))));
                    }
                    if (list == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }
        });
    }
}
