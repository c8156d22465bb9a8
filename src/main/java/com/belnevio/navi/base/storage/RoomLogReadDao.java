/*
 * Loads every log entry through Room as a lazy Single. The statement is prepared when getAllLogs
 * is called, while the query runs each time the Single is subscribed. Each row's eleven columns
 * are read, the stored type number is turned back into a LogType by the converter, and the row id
 * is set on the LogEntry after construction.
 */
package com.belnevio.navi.base.storage;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
public class RoomLogReadDao implements LogDao.LogReadDao {
  private final android.arch.persistence.room.RoomDatabase __db;

  private final LogTypeConverter __logTypeConverter = new LogTypeConverter();

  public RoomLogReadDao(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public io.reactivex.Single<List<LogEntry>> getAllLogs() {
    final String _sql = "SELECT * FROM logs_table";
    // Acquired once per getAllLogs call and shared by all subscriptions to the returned Single;
    // released only in finalize below.
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    io.reactivex.Single<List<LogEntry>> _result = io.reactivex.Single.fromCallable(new Callable<List<LogEntry>>() {
      @Override
      public List<LogEntry> call() {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are located by name, so their order in logs_table does not matter, but a
          // missing one throws IllegalArgumentException and fails the Single.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("tripId");
          final int _cursorIndexOfDispatchTripId = _cursor.getColumnIndexOrThrow("dispatchTripId");
          final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stackTrace");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfImei = _cursor.getColumnIndexOrThrow("imei");
          final int _cursorIndexOfEnvironment = _cursor.getColumnIndexOrThrow("environment");
          // Sized from the row count; an empty table gives an empty list, not an error.
          final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LogEntry _item;
            final LogType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // The type column holds the number written through the converter's toOrdinal in
            // RoomLogWriteDao, so both sides depend on the same LogType order.
            _tmpType = __logTypeConverter.fromOrdinal(_tmp);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpTripId;
            _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
            final String _tmpDispatchTripId;
            _tmpDispatchTripId = _cursor.getString(_cursorIndexOfDispatchTripId);
            final String _tmpStackTrace;
            _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            final String _tmpImei;
            _tmpImei = _cursor.getString(_cursorIndexOfImei);
            final String _tmpEnvironment;
            _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
            // Arguments are the columns in table order minus id, which the constructor lacks and
            // setId supplies just below.
            _item = new LogEntry(_tmpType,_tmpTag,_tmpMessage,_tmpTimestamp,_tmpTripId,_tmpDispatchTripId,_tmpStackTrace,_tmpSource,_tmpImei,_tmpEnvironment);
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
          // Closed in finally so the cursor is freed even when a column lookup or mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled statement back to Room once the garbage collector finalizes this
        // callable.
        _statement.release();
      }
    });
    return _result;
  }
}
