/*
 * Reads cash payment rows from a Room database and turns them into CashPayment lists wrapped in
 * RxJava Singles. Both public queries build a statement with no parameters and pass it to one
 * helper. The helper runs the SQL each time the Single is subscribed, maps the tripId and amount
 * columns by name, and closes the cursor whether or not mapping succeeds.
 */
package com.belnevio.navi.base.storage;

import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CashPaymentReadDaoImpl implements CashPaymentContracts.CashPaymentReadDao {
    private final RoomDatabase database;

    public CashPaymentReadDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Single<List<CashPayment>> getAllCashPayments() {
        // Selects every row regardless of trip, so an empty table gives an empty list.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cash_payment", 0);
        return queryPayments(statement);
    }

    @Override
    public Single<List<CashPayment>> getCashPaymentsForCurrentTrip() {
        // The subquery takes the tripId of the newest current_trip_table row by date; if that
        // table is empty it yields NULL, and since tripId = NULL matches no row the list comes
        // back empty.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM cash_payment WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)", 0);
        return queryPayments(statement);
    }

    // Runs the query lazily and releases it once the callable is collected.
    private Single<List<CashPayment>> queryPayments(final RoomSQLiteQuery statement) {
        return io.reactivex.Single.fromCallable(new Callable<List<CashPayment>>() {
            @Override
            public List<CashPayment> call() {
                Cursor cursor = database.query(statement);
                List<CashPayment> payments;
                try {
                    // Column indexes are looked up once, before the loop; a missing column throws
                    // here, and that makes the Single fail.
                    int tripIdColumn = cursor.getColumnIndexOrThrow("tripId");
                    int amountColumn = cursor.getColumnIndexOrThrow("amount");
                    // The list is presized to the cursor's row count, so one list entry is built
                    // per row.
                    payments = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        payments.add(new CashPayment(cursor.getString(tripIdColumn), cursor.getInt(amountColumn)));
                    }
                    if (payments == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return payments;
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}
