package com.belnevio.navi.base.storage;

@SuppressWarnings("all")
public class RoomLogWriteDao implements LogDao.LogWriteDao {
  private final android.arch.b.b.f __db;

  private final android.arch.b.b.c __insertionAdapterOfLogEntry;

  private final LogTypeConverter __logTypeConverter = new LogTypeConverter();

  public RoomLogWriteDao(android.arch.b.b.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntry = new android.arch.b.b.c<LogEntry>(__db) {
      @Override
      public String a() {
        // nullif turns an id of 0 into NULL, so new entries carry no explicit id. OR REPLACE
        // overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `logs_table`(`id`,`type`,`tag`,`message`,`timestamp`,`tripId`,`dispatchTripId`,`stackTrace`,`source`,`imei`,`environment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(android.arch.b.a.f stmt, LogEntry value) {
        // Indexes 1 to 11 follow the column list above. Reordering either one breaks the mapping.
        stmt.a(1, value.getId());
        stmt.a(2, __logTypeConverter.toOrdinal(value.getType()));
        if (value.getTag() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getTag());
        }
        if (value.getMessage() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getMessage());
        }
        stmt.a(5, value.getTimestamp());
        if (value.getTripId() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getTripId());
        }
        if (value.getDispatchTripId() == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.getDispatchTripId());
        }
        if (value.getStackTrace() == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.getStackTrace());
        }
        if (value.getSource() == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.getSource());
        }
        if (value.getImei() == null) {
          stmt.a(10);
        } else {
          stmt.a(10, value.getImei());
        }
        if (value.getEnvironment() == null) {
          stmt.a(11);
        } else {
          stmt.a(11, value.getEnvironment());
        }
      }
    };
  }

  @Override
  public void insert(LogEntry log) {
    __db.g();
    try {
      __insertionAdapterOfLogEntry.a(log);
      __db.i();
    } finally {
      // h() runs even when the insert throws, and in that case i() is skipped.
      __db.h();
    }
  }
}
