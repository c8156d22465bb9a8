package com.belnevio.navi.base.storage;

import a.a.o;
import java.util.List;

/**
 * Synchronous DAO contracts; TripRepository wraps TripWriteDao.insert to provide the
 * Completable-returning TripDao.TripWriter.
 */
public interface TripDaos {

    interface TripWriteDao {
        void insert(Trip trip);
    }

    interface TripReadDao {
        o<Trip> getCurrentTrip();
        o<List<Trip>> getAllTrips();
    }
}
