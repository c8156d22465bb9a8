/*
 * Connects the driver DAOs to the repository API. Reads pass straight through to the query DAO. A
 * save wraps the insert DAO in a deferred Completable, and that Completable calls the change
 * notifier once the insert has finished.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverContract;

import java.util.List;

public final class DriverRepositoryImpl implements DriverRepositoryContract.DriverRepository {

  private final DriverDao.DriverQueryDao readDao;
  private final DriverDao.DriverInsertDao writeDao;
  private final ObserverContract.ChangeNotifier notificator;

  /**
   * All three collaborators are checked for null here and then kept for the object's lifetime, so
   * a null argument fails at construction rather than on first use.
   */
  public DriverRepositoryImpl(
    DriverDao.DriverQueryDao readDao,
    DriverDao.DriverInsertDao writeDao,
    ObserverContract.ChangeNotifier notificator) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(readDao, "readDao");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(writeDao, "writeDao");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(notificator, "notificator");
    this.readDao = readDao;
    this.writeDao = writeDao;
    this.notificator = notificator;
  }

  @Override
  public io.reactivex.Single<List<DriverInfo>> getDriverList() {
    return readDao.getAllDrivers();
  }

  @Override
  public io.reactivex.Single<DriverInfo> getDriver() {
    return readDao.findCurrentDriver();
  }

  @Override
  public io.reactivex.Completable saveDriver(final DriverInfo driver) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(driver, "driver");
    // The insert and notifyDriverDataChanged sit in separate callbacks, with the notification
    // chained by doOnComplete() onto the result. saveDriver itself never calls writeDao directly.
    io.reactivex.Completable result = io.reactivex.Completable.fromAction(
      new io.reactivex.functions.Action() {
        @Override
        public void run() {
          writeDao.insert(driver);
        }
      }).doOnComplete(new io.reactivex.functions.Action() {
        @Override public void run() {
          notificator.notifyDriverDataChanged();
        }
    });
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "Completable.fromAction {\u2026DriverDataChanged()\n    }");
    return result;
  }
}
