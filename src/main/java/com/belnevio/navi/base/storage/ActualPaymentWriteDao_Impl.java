package com.belnevio.navi.base.storage;

import android.arch.b.a.SupportSQLiteStatement;
import android.arch.b.b.EntityInsertionAdapter;
import android.arch.b.b.RoomDatabase;
import android.arch.b.b.SharedSQLiteStatement;

public class ActualPaymentWriteDao_Impl implements ActualPaymentDaos.CardWriteDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement updateStatement;

    public ActualPaymentWriteDao_Impl(final RoomDatabase db) {
        this.insertionAdapter = new EntityInsertionAdapter<TripRef>(db) {
            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `actual_payment_table`(`tripId`,`cashAmount`) VALUES (?,?)";
            }

            @Override
            public void a(final SupportSQLiteStatement statement, final TripRef tripRef) {
                if (tripRef.getTripId() == null) {
                    statement.a(1);
                }
                else {
                    statement.a(1, tripRef.getTripId());
                }
                statement.a(2, tripRef.getValue());
            }
        };
        this.updateStatement = new SharedSQLiteStatement(db) {
            @Override
            public String a() {
                // Only the row of the latest-dated current trip changes; with no such row the
                // update affects nothing.
                return "UPDATE actual_payment_table SET cashAmount = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
            }
        };
        this.db = db;
    }

    @Override
    public void updateCashAmount(final int cashAmount) {
        // Obtained before the try, then handed back to updateStatement in finally after db.h(),
        // even if execution throws.
        final SupportSQLiteStatement statement = this.updateStatement.c();
        this.db.g();
        try {
            statement.a(1, cashAmount);
            statement.a();
            this.db.i();
        }
        finally {
            this.db.h();
            this.updateStatement.a(statement);
        }
    }

    @Override
    public void insert(final TripRef tripRef) {
        // Same ordering as updateCashAmount: db.i() runs only after a successful insert, and
        // db.h() always runs.
        this.db.g();
        try {
            this.insertionAdapter.a(tripRef);
            this.db.i();
        }
        finally {
            this.db.h();
        }
    }
}
