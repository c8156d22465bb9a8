/*
 * Declares the driver storage API in RxJava types: readers return a Single with all drivers or
 * with one driver, and the writer returns a Completable that saves one.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

public interface DriverRepositoryContract {

  interface DriverRepository extends DriverReader, DriverWriter {
    // Combined interface containing all read and write methods
  }

  interface DriverReader {

    io.reactivex.Single<List<DriverInfo>> getDriverList();
    io.reactivex.Single<DriverInfo> getDriver();
  }

  interface DriverWriter {

    io.reactivex.Completable saveDriver(DriverInfo update);
  }
}
