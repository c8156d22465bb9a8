package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverContract;

import java.util.List;

/**
 * Reads go straight to the query DAO; only saveDriver adds a change notification.
 */
public final class DriverRepositoryImpl implements DriverRepositoryContract.DriverRepository {

  private final DriverDao.DriverQueryDao readDao;
  private final DriverDao.DriverInsertDao writeDao;
  private final ObserverContract.ChangeNotifier notificator;

  public DriverRepositoryImpl(
    DriverDao.DriverQueryDao readDao,
    DriverDao.DriverInsertDao writeDao,
    ObserverContract.ChangeNotifier notificator) {
    b.c.b.i.b(readDao, "readDao");
    b.c.b.i.b(writeDao, "writeDao");
    b.c.b.i.b(notificator, "notificator");
    this.readDao = readDao;
    this.writeDao = writeDao;
    this.notificator = notificator;
  }

  @Override
  public a.a.o<List<DriverInfo>> getDriverList() {
    return readDao.getDriverList();
  }

  @Override
  public a.a.o<DriverInfo> getDriver() {
    return readDao.getDriver();
  }

  @Override
  public a.a.a_2 saveDriver(final DriverInfo driver) {
    b.c.b.i.b(driver, "driver");
    // The insert and notifyDriverDataChanged sit in separate callbacks, with the notification
    // chained by b() onto the result. saveDriver itself never calls writeDao directly.
    a.a.a_2 result = a.a.a_2.a(
      new a.a.d.a_2() {
        @Override
        public void a() {
          writeDao.insert(driver);
        }
      }).b(new a.a.d.a_2() {
        @Override public void a() {
          notificator.notifyDriverDataChanged();
        }
    });
    b.c.b.i.a(result, "Completable.fromAction {\u2026DriverDataChanged()\n    }");
    return result;
  }
}
