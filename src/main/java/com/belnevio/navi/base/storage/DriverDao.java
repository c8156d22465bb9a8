package com.belnevio.navi.base.storage;

import java.util.List;

public interface DriverDao {
    interface DriverInsertDao {
        void insert(DriverInfo driverInfo);
    }

    interface DriverQueryDao {
        a.a.o<DriverInfo> findCurrentDriver();

        a.a.o<List<DriverInfo>> getAllDrivers();
    }
}
