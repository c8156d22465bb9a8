/*
 * Reads expected payments from expected_payment_table as RxJava Singles. Each method prepares a
 * Room query when it is called. On every subscription the query runs, its columns are mapped to
 * ExpectedPayment fields, the stored ints are turned back into TipsPercent and PaymentMethod, and
 * the cursor is closed. The single-row read targets the trip with the latest date in
 * current_trip_table.
 */
package com.belnevio.navi.base.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ExpectedPaymentReadDao implements ExpectedPaymentDao.ExpectedPaymentDaoReader {
  private final android.arch.persistence.room.RoomDatabase __db;
  /**
   * The two converters turn the int columns back into TipsPercent and PaymentMethod. The write DAO
   * uses the matching from-methods, so both directions must agree on the mapping.
   */
  private final TipsPercentConverter __tipsPercentConverter = new TipsPercentConverter();

  private final PaymentMethodConverter __paymentMethodConverter = new PaymentMethodConverter();

  public ExpectedPaymentReadDao(android.arch.persistence.room.RoomDatabase database) {
    this.__db = database;
  }

  @Override
  public io.reactivex.Single<ExpectedPayment> getExpectedPayment() {
    // The subquery picks the tripId of the current_trip_table row with the largest date. If there
    // is no current trip, the subquery yields NULL, tripId = NULL matches nothing, and the query
    // returns no row.
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM expected_payment_table WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)", 0);
    // fromCallable defers the query: the database is not touched until subscription, and each
    // subscriber runs the query again on its subscribing thread.
    return io.reactivex.Single.fromCallable(new Callable<ExpectedPayment>() {
      @Override
      public ExpectedPayment call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so their order in the table does not matter. A missing
          // column makes getColumnIndexOrThrow throw, and the Single errors.
          final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
          final int _cursorIndexOfFare = _cursor.getColumnIndexOrThrow("fare");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfTipsAmount = _cursor.getColumnIndexOrThrow("tipsAmount");
          final int _cursorIndexOfTipsPercent = _cursor.getColumnIndexOrThrow("tipsPercent");
          final int _cursorIndexOfTax = _cursor.getColumnIndexOrThrow("tax");
          final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("paymentMethod");
          final ExpectedPayment _result;
          // Only the first row is read. On an empty cursor moveToFirst returns false, which leads
          // to the null result below.
          if(_cursor.moveToFirst()) {
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final int _tmpFare;
            _tmpFare = _cursor.getInt(_cursorIndexOfFare);
            final int _tmpExtras;
            _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final int _tmpTipsAmount;
            _tmpTipsAmount = _cursor.getInt(_cursorIndexOfTipsAmount);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTipsPercent);
            final TipsPercent _tmpTipsPercent;
            _tmpTipsPercent = __tipsPercentConverter.toTipsPercent(_tmp);
            final int _tmpTax;
            _tmpTax = _cursor.getInt(_cursorIndexOfTax);
            final PaymentMethod _tmpPaymentMethod;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPaymentMethod);
            _tmpPaymentMethod = __paymentMethodConverter.toPaymentMethod(_tmp_1);
            // The constructor rejects a null tripId, so a NULL tripId column makes the Single fail
            // with that exception.
            _result = new ExpectedPayment(_tmpTripId,_tmpFare,_tmpExtras,_tmpTotal,_tmpTipsAmount,_tmpTipsPercent,_tmpTax,_tmpPaymentMethod);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result reaches subscribers as an
          // EmptyResultSetException that carries the SQL text.
          if(_result == null) {
            throw new android.arch.persistence.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether the mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The acquired query goes back to Room only when this callable is garbage-collected. Until
        // then, every subscription reuses the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Single<List<ExpectedPayment>> getExpectedPaymentList() {
    // There is no WHERE clause, so every stored payment is returned, whatever trip it belongs to.
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM expected_payment_table", 0);
    return io.reactivex.Single.fromCallable(new Callable<List<ExpectedPayment>>() {
      @Override
      public List<ExpectedPayment> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
          final int _cursorIndexOfFare = _cursor.getColumnIndexOrThrow("fare");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfTipsAmount = _cursor.getColumnIndexOrThrow("tipsAmount");
          final int _cursorIndexOfTipsPercent = _cursor.getColumnIndexOrThrow("tipsPercent");
          final int _cursorIndexOfTax = _cursor.getColumnIndexOrThrow("tax");
          final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("paymentMethod");
          // The list is presized to the row count. An empty table gives an empty list, not an
          // error.
          final List<ExpectedPayment> _result = new ArrayList<ExpectedPayment>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once in cursor
          // order and builds one ExpectedPayment per row.
          while(_cursor.moveToNext()) {
            final ExpectedPayment _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final int _tmpFare;
            _tmpFare = _cursor.getInt(_cursorIndexOfFare);
            final int _tmpExtras;
            _tmpExtras = _cursor.getInt(_cursorIndexOfExtras);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final int _tmpTipsAmount;
            _tmpTipsAmount = _cursor.getInt(_cursorIndexOfTipsAmount);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTipsPercent);
            final TipsPercent _tmpTipsPercent;
            _tmpTipsPercent = __tipsPercentConverter.toTipsPercent(_tmp);
            final int _tmpTax;
            _tmpTax = _cursor.getInt(_cursorIndexOfTax);
            final PaymentMethod _tmpPaymentMethod;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPaymentMethod);
            _tmpPaymentMethod = __paymentMethodConverter.toPaymentMethod(_tmp_1);
            _item = new ExpectedPayment(_tmpTripId,_tmpFare,_tmpExtras,_tmpTotal,_tmpTipsAmount,_tmpTipsPercent,_tmpTax,_tmpPaymentMethod);
            _result.add(_item);
          }
          if(_result == null) {
            throw new android.arch.persistence.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
