/*
 * Reads gift payment rows through Room and returns them as lazy Singles. Each method prepares its
 * SQL statement when called, but the query runs only when the Single is subscribed, on the
 * subscribing thread. Every cursor row becomes a GiftPayment whose id is set after construction.
 * One method returns all rows, the other only rows tied to the trip with the latest date in
 * current_trip_table.
 */
package com.belnevio.navi.base.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
public class RoomGiftPaymentReadDao implements GiftPaymentDao.GiftPaymentReadDao {
  private final android.arch.persistence.room.RoomDatabase __db;

  public RoomGiftPaymentReadDao(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public io.reactivex.Single<List<GiftPayment>> getAllPayments() {
    final String _sql = "SELECT * FROM gift_payments";
    // Acquired once per method call, not per subscription, so every subscription to the returned
    // Single reuses this statement; it takes no bind arguments.
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    io.reactivex.Single<List<GiftPayment>> _result = io.reactivex.Single.fromCallable(new Callable<List<GiftPayment>>() {
      @Override
      public List<GiftPayment> call() {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each run; a missing column throws
          // IllegalArgumentException and the Single emits that error.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
          final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("cardNumber");
          final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expirationDate");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          // Presized to the row count; an empty table yields an empty list rather than an error.
          final List<GiftPayment> _result = new ArrayList<GiftPayment>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances to each row and
          // ends the loop after the last one.
          while(_cursor.moveToNext()) {
            final GiftPayment _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final String _tmpExpirationDate;
            _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            // The constructor takes no id, so the row id is set on the object once it is built.
            _item = new GiftPayment(_tmpTripId,_tmpCardNumber,_tmpExpirationDate,_tmpAmount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          if(_result == null) {
            throw new android.arch.persistence.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether the mapping finishes or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is handed back to Room only when the garbage collector finalizes
        // this callable.
        _statement.release();
      }
    });
    return _result;
  }

  @Override
  public io.reactivex.Single<List<GiftPayment>> getCurrentTripPayments() {
    // Rows match the tripId of the newest current_trip_table row by date; with no trips the
    // subquery is NULL, nothing matches and the list is empty. With no ORDER BY, row order is
    // unspecified.
    final String _sql = "SELECT * FROM gift_payments WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    io.reactivex.Single<List<GiftPayment>> _result = io.reactivex.Single.fromCallable(new Callable<List<GiftPayment>>() {
      @Override
      public List<GiftPayment> call() {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
          final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("cardNumber");
          final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expirationDate");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final List<GiftPayment> _result = new ArrayList<GiftPayment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GiftPayment _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final String _tmpExpirationDate;
            _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            _item = new GiftPayment(_tmpTripId,_tmpCardNumber,_tmpExpirationDate,_tmpAmount);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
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
    return _result;
  }
}
