/*
 * Driver storage contract in two parts: one interface inserts DriverInfo rows, the other queries
 * them as Singles.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

public interface DriverDao {
    interface DriverInsertDao {
        void insert(DriverInfo driverInfo);
    }

    interface DriverQueryDao {
        io.reactivex.Single<DriverInfo> findCurrentDriver();

        io.reactivex.Single<List<DriverInfo>> getAllDrivers();
    }
}
