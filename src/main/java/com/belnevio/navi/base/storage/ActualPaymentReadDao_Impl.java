/*
 * Reads payment rows from SQLite through Room and maps each cursor row into an ActualPayment built
 * from the tripId and cashAmount columns. Each method prepares its query when called but runs it
 * only when the returned Single is subscribed, and again on each subscription. Because the work
 * runs inside Single.fromCallable, any exception from the query reaches the subscriber as an
 * error. The current-trip read follows the newest current_trip_table entry and fails when nothing
 * matches; the full read returns every row, or an empty list.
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

public class ActualPaymentReadDao_Impl implements ActualPaymentDaos.ReadDao {
    /**
     * Room database that every query runs against; supplied by the caller and never replaced.
     */
    private final RoomDatabase db;

    public ActualPaymentReadDao_Impl(final RoomDatabase db) {
        this.db = db;
    }

    @Override
    public Single<ActualPayment> getCurrentTripPayment() {
        // The subquery picks the tripId of the current_trip_table row with the latest date. If
        // that table is empty it yields NULL, tripId = NULL matches no row, and the Single fails
        // with EmptyResultSetException.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM actual_payment_table WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)", 0);
        return io.reactivex.Single.fromCallable(new Callable<ActualPayment>() {
            // acquire is built once per getCurrentTripPayment call and reused by every call();
            // acquire.release() runs only when this callable is garbage-collected.
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public ActualPayment call() {
                return this.query();
            }

            public ActualPayment query() {
                final Cursor query = db.query(acquire);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // here and the finally block still closes the cursor.
                    final int columnIndexOrThrow = query.getColumnIndexOrThrow("tripId");
                    final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("cashAmount");
                    ActualPayment actualPayment;
                    // Only the first row is read, so if several payment rows share the current
                    // tripId the rest are ignored.
                    if (query.moveToFirst()) {
                        actualPayment = new ActualPayment(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2));
                    }
                    else {
                        actualPayment = null;
                    }
                    if (actualPayment == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                    }
                    return actualPayment;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Single<List<ActualPayment>> getAllPayments() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM actual_payment_table", 0);
        return io.reactivex.Single.fromCallable(new Callable<List<ActualPayment>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<ActualPayment> call() {
                return this.query();
            }

            public List<ActualPayment> query() {
                final Cursor query = db.query(acquire);
                try {
                    final int columnIndexOrThrow = query.getColumnIndexOrThrow("tripId");
                    final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("cashAmount");
                    // getCount only sizes the list up front; an empty table leaves the loop body
                    // unrun and returns an empty list rather than an error.
                    final List<ActualPayment> list = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        list.add(new ActualPayment(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2)));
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
