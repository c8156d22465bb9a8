/*
 * Writes DriverInfo rows into driver_table through a Room insertion adapter and wraps each insert
 * in its own database transaction. The adapter supplies the SQL and binds each entity's six fields
 * to its placeholders.
 */
package com.belnevio.navi.base.storage;

public class DriverWriteDao implements DriverDao.DriverInsertDao {
  private final android.arch.persistence.room.RoomDatabase __db;
  /**
   * Built once in the constructor and reused by every insert() call.
   */
  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfDriverInfo;

  public DriverWriteDao(android.arch.persistence.room.RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfDriverInfo = new android.arch.persistence.room.EntityInsertionAdapter<DriverInfo>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that conflicts with a table constraint replaces the old row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `driver_table`(`tripId`,`ref`,`firstName`,`lastName`,`since`,`imagePath`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, DriverInfo value) {
        if (value.getTripId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTripId());
        }
        if (value.getRef() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRef());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getSince() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSince());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImagePath());
        }
      }
    };
  }

  @Override
  public void insert(final DriverInfo driverInfo) {
    // setTransactionSuccessful() comes after the insert, so an insert that throws skips it;
    // endTransaction() sits in finally and runs
    // either way.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriverInfo.insert(driverInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
