package com.belnevio.navi.base.storage;

import io.reactivex.Single;

import java.util.List;

/**
 * Read and write contracts for trip records. Reads return a Single list, and inserts are blocking.
 */
public interface TripDao2 {

    public static interface TripReadDao {
        Single<List<TripRecord>> getTrips();
    }

    public static interface TripWriteDao {
        void insertTrip(TripRecord tripRecord);
    }
}
