/*
 * Writes expected payments with Room: a full-row insert, plus column updates aimed at the current
 * trip. Each runs in its own transaction and finishes before returning. Statements are built once
 * in the constructor. The update methods borrow a shared statement, bind arguments, execute, and
 * hand the statement back. TipsPercent and PaymentMethod are stored as ints through the
 * converters.
 */
package com.belnevio.navi.base.storage;

public class ExpectedPaymentWriteDao implements ExpectedPaymentDao.ExpectedPaymentDaoWriter {
  private final android.arch.persistence.room.RoomDatabase __db;
  private final TipsPercentConverter __tipsPercentConverter = new TipsPercentConverter();

  private final PaymentMethodConverter __paymentMethodConverter = new PaymentMethodConverter();

  /**
   * Reused by each insert(); binds all eight columns of one ExpectedPayment.
   */
  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfExpectedPayment;

  /**
   * A SharedSQLiteStatement compiles its SQL once and lends the statement out through acquire and
   * release, so each update must release whatever it acquired.
   */
  private final android.arch.persistence.room.SharedSQLiteStatement __updateFareExtrasTotalAdapter;

  private final android.arch.persistence.room.SharedSQLiteStatement __updateTipsAdapter;

  private final android.arch.persistence.room.SharedSQLiteStatement __updateTaxAdapter;

  private final android.arch.persistence.room.SharedSQLiteStatement __updatePaymentMethodAdapter;

  public ExpectedPaymentWriteDao(android.arch.persistence.room.RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfExpectedPayment = new android.arch.persistence.room.EntityInsertionAdapter<ExpectedPayment>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row be replaced by the new values instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `expected_payment_table`(`tripId`,`fare`,`extras`,`total`,`tipsAmount`,`tipsPercent`,`tax`,`paymentMethod`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, ExpectedPayment value) {
        // Only tripId can be bound as NULL. The ints are widened to long, and the two types are
        // bound through their converters, all in the column order of the INSERT.
        if (value.getTripId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTripId());
        }
        stmt.bindLong(2, value.getFare());
        stmt.bindLong(3, value.getExtras());
        stmt.bindLong(4, value.getTotal());
        stmt.bindLong(5, value.getTipsAmount());
        stmt.bindLong(6, __tipsPercentConverter.fromTipsPercent(value.getTipsPercent()));
        stmt.bindLong(7, value.getTax());
        stmt.bindLong(8, __paymentMethodConverter.fromPaymentMethod(value.getPaymentMethod()));
      }
    };
    this.__updateFareExtrasTotalAdapter = new android.arch.persistence.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Only the payment row for the trip with the latest date in current_trip_table changes. If
        // there is no such trip, or it has no payment row, zero rows are updated and no error is
        // raised.
        final String _query = "UPDATE expected_payment_table SET fare = ?, extras = ?, total = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
    this.__updateTipsAdapter = new android.arch.persistence.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expected_payment_table SET tipsAmount = ?, tipsPercent = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
    this.__updateTaxAdapter = new android.arch.persistence.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expected_payment_table SET tax = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
    this.__updatePaymentMethodAdapter = new android.arch.persistence.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE expected_payment_table SET paymentMethod = ? WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExpectedPayment expectedPayment) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpectedPayment.insert(expectedPayment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFareExtrasTotal(int fare, int extras, int total) {
    // The statement is acquired before the transaction begins and released in finally after the
    // transaction ends, so it returns to the pool even when binding or execution throws.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __updateFareExtrasTotalAdapter.acquire();
    __db.beginTransaction();
    try {
      // Example: fare 1200, extras 300 and total 1500 bind to placeholders 1, 2 and 3, following
      // the order of the SET clause.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, fare);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, extras);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, total);
      // setTransactionSuccessful() follows execution, so a statement that throws skips it;
      // endTransaction() runs in finally either
      // way.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateFareExtrasTotalAdapter.release(_stmt);
    }
  }

  @Override
  public void updateTipsPercent(int tipsAmount, TipsPercent tipsPercent) {
    // Uses the same acquire, bind, execute, release order as the fare update, with the converter's
    // int for the TipsPercent at placeholder 2.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __updateTipsAdapter.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, tipsAmount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, __tipsPercentConverter.fromTipsPercent(tipsPercent));
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateTipsAdapter.release(_stmt);
    }
  }

  @Override
  public void updatePaymentMethod(PaymentMethod paymentMethod) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __updatePaymentMethodAdapter.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, __paymentMethodConverter.fromPaymentMethod(paymentMethod));
      // The changed-row count returned here is not used, so an update that matches no row still
      // commits and returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updatePaymentMethodAdapter.release(_stmt);
    }
  }
}
