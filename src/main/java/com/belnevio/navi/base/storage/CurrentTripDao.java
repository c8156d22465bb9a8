/*
 * Two nested interfaces split reads from writes, so a class can depend on just one side of the
 * trip table.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Single;

import java.util.List;

/**
 * Read and write contracts for current_trip_table. Reads return a Single list, and inserts are
 * blocking.
 */
public interface CurrentTripDao {

    public static interface TripReadDao {
        Single<List<TripRecord>> getTrips();
    }

    public static interface TripWriteDao {
        void insertTrip(TripRecord tripRecord);
    }
}
