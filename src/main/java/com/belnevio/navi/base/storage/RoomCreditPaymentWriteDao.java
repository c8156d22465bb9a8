/*
 * Writes CreditPayment rows to credit_payment through a Room EntityInsertionAdapter. The adapter
 * prepares the statement from createQuery and fills its six placeholders through bind. insert runs
 * synchronously on the caller's thread inside a transaction.
 */
package com.belnevio.navi.base.storage;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

public class RoomCreditPaymentWriteDao implements CreditPaymentDao.CreditPaymentWriteDao {
    @Override
    public void insert(CreditPayment creditPayment) {
        // The transaction commits only if setTransactionSuccessful is reached. If the adapter
        // throws, endTransaction rolls back and the exception propagates, for example into the
        // service's Completable.
        database.beginTransaction();
        try {
            insertionAdapter.insert(creditPayment);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    public RoomCreditPaymentWriteDao(RoomDatabase db) {
        database = db;
        insertionAdapter = new EntityInsertionAdapter<CreditPayment>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a key or unique
                // constraint overwrite it instead of failing. Which columns form that key is set
                // by the table definition.
                return "INSERT OR REPLACE INTO `credit_payment`(`tripId`,`amount`,`lastFourDigits`,`scheme`,`transactionId`,`authCode`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CreditPayment creditPayment) {
                // Placeholders are 1-based and follow the column order in createQuery; a null
                // string binds SQL NULL.
                if (creditPayment.getTripId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, creditPayment.getTripId());
                }
                // The int amount is widened to long for binding; for example, 1250 is stored as
                // 1250.
                statement.bindLong(2, creditPayment.getAmount());
                if (creditPayment.getLastFourDigits() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, creditPayment.getLastFourDigits());
                }
                if (creditPayment.getScheme() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, creditPayment.getScheme());
                }
                if (creditPayment.getTransactionId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, creditPayment.getTransactionId());
                }
                if (creditPayment.getAuthCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, creditPayment.getAuthCode());
                }
            }
        };

    }

    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;
}
