package com.belnevio.navi.base.storage;

import java.util.List;

public interface DriverRepositoryContract {

  /**
   * Implemented by DriverRepositoryImpl, which chains notifyDriverDataChanged onto every
   * saveDriver.
   */
  interface DriverRepository extends DriverReader, DriverWriter {
    // Combined interface containing all read and write methods
  }

  interface DriverReader {

    a.a.o<List<DriverInfo>> getDriverList();
    a.a.o<DriverInfo> getDriver();
  }

  interface DriverWriter {

    a.a.a_2 saveDriver(DriverInfo update);
  }
}
