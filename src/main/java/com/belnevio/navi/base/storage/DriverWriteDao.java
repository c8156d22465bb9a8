package com.belnevio.navi.base.storage;

/**
 * Writes DriverInfo rows. Each insert replaces any row in driver_table that conflicts on a unique
 * key.
 */
public class DriverWriteDao implements DriverDao.DriverInsertDao {
  private final android.arch.b.b.f __db;
  private final android.arch.b.b.c __insertionAdapterOfDriverInfo;

  public DriverWriteDao(android.arch.b.b.f database) {
    this.__db = database;
    this.__insertionAdapterOfDriverInfo = new android.arch.b.b.c<DriverInfo>(database) {
      @Override
      public String a() {
        return "INSERT OR REPLACE INTO `driver_table`(`tripId`,`ref`,`firstName`,`lastName`,`since`,`imagePath`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void a(android.arch.b.a.f stmt, DriverInfo value) {
        if (value.getTripId() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getTripId());
        }
        if (value.getRef() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getRef());
        }
        if (value.getFirstName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getLastName());
        }
        if (value.getSince() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getSince());
        }
        if (value.getImagePath() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getImagePath());
        }
      }
    };
  }

  @Override
  public void insert(final DriverInfo driverInfo) {
    // i() comes after the insert, so an insert that throws skips it; h() sits in finally and runs
    // either way.
    __db.g();
    try {
      __insertionAdapterOfDriverInfo.a(driverInfo);
      __db.i();
    } finally {
      __db.h();
    }
  }
}
