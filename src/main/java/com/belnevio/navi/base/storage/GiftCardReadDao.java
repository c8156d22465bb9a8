/*
 * Reads gift cards from gift_card as RxJava Singles: either the whole table as a list, or the card
 * of the trip with the latest date in current_trip_table. Each call prepares the query. Each
 * subscription runs it, maps the columns, turns the type int into a CardType and the authorization
 * int into a boolean, and closes the cursor.
 */
package com.belnevio.navi.base.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GiftCardReadDao implements GiftCardDao.GiftCardDaoReader {

  private final android.arch.persistence.room.RoomDatabase __db;
  /**
   * Turns the stored type int back into a CardType for every row read.
   */
  private final CardTypeConverter __cardTypeConverter = new CardTypeConverter();

  public GiftCardReadDao(android.arch.persistence.room.RoomDatabase database) {
    this.__db = database;
  }

  @Override
  public io.reactivex.Single<List<GiftCard>> getGiftCardList() {
    // There is no filter, so cards of every trip are listed.
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM gift_card", 0);
    // Deferred: the query runs only when the Single is subscribed, and runs again for each
    // subscriber.
    return io.reactivex.Single.fromCallable(new Callable<List<GiftCard>>() {
      @Override
      public List<GiftCard> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so a renamed or dropped column makes getColumnIndexOrThrow
          // throw and the Single fails.
          final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("cardNumber");
          final int _cursorIndexOfIsAuthorized = _cursor.getColumnIndexOrThrow("isAuthorized");
          final int _cursorIndexOfCardBalance = _cursor.getColumnIndexOrThrow("cardBalance");
          // An empty table gives an empty list, not an error.
          final List<GiftCard> _result = new ArrayList<GiftCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GiftCard _item;
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final CardType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __cardTypeConverter.toCardType(_tmp);
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final boolean _tmpIsAuthorized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAuthorized);
            // The flag is stored as an int: 0 gives false, and any other value, such as 1 or 2,
            // gives true.
            _tmpIsAuthorized = _tmp_1 != 0;
            final int _tmpCardBalance;
            _tmpCardBalance = _cursor.getInt(_cursorIndexOfCardBalance);
            // A NULL tripId or cardNumber column makes the constructor's null check throw, and the
            // Single errors.
            _item = new GiftCard(_tmpTripId,_tmpType,_tmpCardNumber,_tmpIsAuthorized,_tmpCardBalance);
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

  @Override
  public io.reactivex.Single<GiftCard> getGiftCard() {
    // The subquery selects the tripId of the current_trip_table row with the latest date. If
    // several cards share that trip, only the first one the cursor returns is read.
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM gift_card WHERE tripId = (SELECT tripId FROM current_trip_table ORDER BY date DESC LIMIT 1)", 0);
    return io.reactivex.Single.fromCallable(new Callable<GiftCard>() {
      @Override
      public GiftCard call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("cardNumber");
          final int _cursorIndexOfIsAuthorized = _cursor.getColumnIndexOrThrow("isAuthorized");
          final int _cursorIndexOfCardBalance = _cursor.getColumnIndexOrThrow("cardBalance");
          final GiftCard _result;
          // No row leaves the result null, which leads to the exception below.
          if(_cursor.moveToFirst()) {
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final CardType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __cardTypeConverter.toCardType(_tmp);
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final boolean _tmpIsAuthorized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAuthorized);
            _tmpIsAuthorized = _tmp_1 != 0;
            final int _tmpCardBalance;
            _tmpCardBalance = _cursor.getInt(_cursorIndexOfCardBalance);
            _result = new GiftCard(_tmpTripId,_tmpType,_tmpCardNumber,_tmpIsAuthorized,_tmpCardBalance);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing card arrives as an EmptyResultSetException
          // with the SQL in its message.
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
        // The statement goes back to Room only when this callable is garbage-collected, so
        // repeated subscriptions reuse it.
        _statement.release();
      }
    });
  }
}
