/*
 * Inserts log entries through Room in a transaction, binding each LogEntry's eleven fields to an
 * insert-or-replace statement.
 */
package com.belnevio.navi.base.storage;

@SuppressWarnings("all")
public class RoomLogWriteDao implements LogDao.LogWriteDao {
  private final android.arch.persistence.room.RoomDatabase __db;

  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfLogEntry;

  private final LogTypeConverter __logTypeConverter = new LogTypeConverter();

  public RoomLogWriteDao(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntry = new android.arch.persistence.room.EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, so bind indexes 1 to 11 must keep the
        // same order; nullif(?, 0) stores an unset id of 0 as NULL instead of 0.
        return "INSERT OR REPLACE INTO `logs_table`(`id`,`type`,`tag`,`message`,`timestamp`,`tripId`,`dispatchTripId`,`stackTrace`,`source`,`imei`,`environment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, LogEntry value) {
        stmt.bindLong(1, value.getId());
        // The LogType is stored as the number its converter produces, which RoomLogReadDao turns
        // back with fromOrdinal.
        stmt.bindLong(2, __logTypeConverter.toOrdinal(value.getType()));
        // Each nullable string is bound as SQL NULL when absent, so bindString only ever receives
        // non-null values.
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        // The timestamp is a long bound as an integer with no conversion.
        stmt.bindLong(5, value.getTimestamp());
        if (value.getTripId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTripId());
        }
        if (value.getDispatchTripId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDispatchTripId());
        }
        if (value.getStackTrace() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStackTrace());
        }
        if (value.getSource() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSource());
        }
        if (value.getImei() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImei());
        }
        if (value.getEnvironment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEnvironment());
        }
      }
    };
  }

  @Override
  public void insert(LogEntry log) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogEntry.insert(log);
      // Only reached when the insert did not throw, so endTransaction commits the row.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs even when the insert throws, and in that case setTransactionSuccessful()
      // is skipped.
      __db.endTransaction();
    }
  }
}
