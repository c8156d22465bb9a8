/*
 * Reads credit payments from the credit_payment table through Room, wrapping each query in a
 * Single that runs when subscribed. Each method acquires a pooled RoomSQLiteQuery up front. A
 * local Callable then runs it, maps every cursor row to a CreditPayment by column name and closes
 * the cursor. The pooled query is handed back when the callable object is finalized, not after
 * each run.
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

public class RoomCreditPaymentReadDao implements CreditPaymentDao.CreditPaymentReadDao {
    public RoomCreditPaymentReadDao(RoomDatabase db) {
        database = db;
    }

    @Override
    public Single<List<CreditPayment>> getAllPayments() {
        // The query is acquired once per method call, not per subscription, so subscribing twice
        // to the same Single reruns the same statement. The zero is the count of bind arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM credit_payment", 0);

        class AllPaymentsCallable implements Callable<List<CreditPayment>> {
            @Override
            public List<CreditPayment> call() {
                List<CreditPayment> list;
                Cursor cursor = database.query(statement);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws IllegalArgumentException before any row is read.
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("tripId");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("amount");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("lastFourDigits");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("scheme");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("transactionId");
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("authCode");
                    // The list is sized from the row count, so it never resizes. An empty table
                    // yields an empty list, not an error.
                    list = new ArrayList<CreditPayment>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns map to the constructor arguments in order. A NULL text column
                        // gives null from getString, the CreditPayment constructor then throws,
                        // and the Single fails.
                        list.add(new CreditPayment(cursor.getString(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6)));
                    }
                    if (list == null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Query returned empty result set: ");
                        stringBuilder.append(statement.getSql());
                        throw new EmptyResultSetException(stringBuilder.toString());
                    }
                } finally {
                    // The cursor is closed even when mapping throws, and the exception then
                    // reaches the Single.
                    cursor.close();
                }
                return list;
            }

            // Returns the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        }

        // fromCallable defers the query until subscription, then emits the list or an error thrown
        // by call.
        return Single.fromCallable(new AllPaymentsCallable());
    }

    @Override
    public Single<List<CreditPayment>> getCurrentTripPayments() {
        // The subquery takes the tripId of the newest current_trip_table row by date. If that
        // table is empty, the subquery yields NULL, tripId = NULL matches no row, and an empty
        // list is emitted.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM credit_payment WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)", 0);

        class CurrentTripPaymentsCallable implements Callable<List<CreditPayment>> {
            @Override
            public List<CreditPayment> call() {
                List<CreditPayment> list;
                Cursor cursor = database.query(statement);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("tripId");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("amount");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("lastFourDigits");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("scheme");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("transactionId");
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("authCode");
                    list = new ArrayList<CreditPayment>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new CreditPayment(cursor.getString(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6)));
                    }
                    if (list == null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Query returned empty result set: ");
                        stringBuilder.append(statement.getSql());
                        throw new EmptyResultSetException(stringBuilder.toString());
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // Returns the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        }

        return Single.fromCallable(new CurrentTripPaymentsCallable());
    }

    /**
     * Set once in the constructor and read by both local callables.
     */
    private final RoomDatabase database;
}
