/*
 * Writes payment rows through Room. Inserts go through an insertion adapter that binds an
 * ActualPayment to a prepared INSERT OR REPLACE, and cash updates reuse one shared prepared UPDATE
 * aimed at the current trip. Both methods run synchronously on the calling thread inside their own
 * transaction and commit only when the statement returns normally.
 */
package com.belnevio.navi.base.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class ActualPaymentWriteDao_Impl implements ActualPaymentDaos.WriteDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement updateStatement;

    public ActualPaymentWriteDao_Impl(final RoomDatabase db) {
        this.insertionAdapter = new EntityInsertionAdapter<ActualPayment>(db) {
            @Override
            public String createQuery() {
                // When the new row conflicts with an existing one on a uniqueness constraint,
                // SQLite deletes the old row and inserts the new one, so the later insert wins.
                return "INSERT OR REPLACE INTO `actual_payment_table`(`tripId`,`cashAmount`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ActualPayment actualPayment) {
                if (actualPayment.getTripId() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, actualPayment.getTripId());
                }
                // The entity's value goes into the cashAmount column; for example tripId "t1" with
                // value 500 stores ("t1", 500).
                statement.bindLong(2, actualPayment.getValue());
            }
        };
        this.updateStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Only rows whose tripId matches the newest current_trip_table entry change. An
                // empty current_trip_table makes the subquery NULL, and the update then touches
                // nothing without raising an error.
                return "UPDATE actual_payment_table SET cashAmount = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
            }
        };
        this.db = db;
    }

    @Override
    public void updateCashAmount(final int cashAmount) {
        // Obtained before the try, then handed back to updateStatement in finally after db.endTransaction(),
        // even if execution throws.
        final SupportSQLiteStatement statement = this.updateStatement.acquire();
        this.db.beginTransaction();
        try {
            statement.bindLong(1, cashAmount);
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
            this.updateStatement.release(statement);
        }
    }

    @Override
    public void insert(final ActualPayment actualPayment) {
        // Same ordering as updateCashAmount: db.setTransactionSuccessful() runs only after a successful insert, and
        // db.endTransaction() always runs.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(actualPayment);
            this.db.setTransactionSuccessful();
        }
        finally {
            this.db.endTransaction();
        }
    }
}
