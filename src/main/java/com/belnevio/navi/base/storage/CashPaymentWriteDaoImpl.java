/*
 * Writes cash payments to the cash_payment table through Room, using an insertion adapter for
 * single rows and one reusable delete statement for the current trip's rows. Each public method
 * runs its statement inside a database transaction that commits only if the statement returns
 * normally.
 */
package com.belnevio.navi.base.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class CashPaymentWriteDaoImpl implements CashPaymentContracts.CashPaymentWriteDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public CashPaymentWriteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CashPayment>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that hits a uniqueness conflict overwrite the
                // existing row instead of failing.
                return "INSERT OR REPLACE INTO `cash_payment`(`tripId`,`amount`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CashPayment value) {
                // Placeholder 1 is tripId and placeholder 2 is amount, matching the column order
                // in the insert SQL; a null tripId is bound as SQL NULL.
                if (value.getTripId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTripId());
                }
                statement.bindLong(2, value.getAmount());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Picks the same trip as the read side's current-trip query: the tripId of the
                // newest current_trip_table row by date.
                return "DELETE FROM cash_payment WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
            }
        };
    }

    @Override
    public void insertCashPayment(CashPayment cashPayment) {
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(cashPayment);
            // Marking success before endTransaction commits the insert; if insert throws, this
            // step is skipped and endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteCurrentTripPayments() {
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is handed back for reuse only after the transaction has ended, even
            // when the delete throws.
            this.deleteStatement.release(statement);
        }
    }
}
