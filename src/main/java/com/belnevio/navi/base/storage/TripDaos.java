/*
 * Lower-level trip contract with a synchronous insert, implemented by the Room-backed trip DAO
 * classes.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Single;
import java.util.List;

public interface TripDaos {

    interface TripWriteDao {
        void insert(Trip trip);
    }

    interface TripReadDao {
        Single<Trip> getCurrentTrip();
        Single<List<Trip>> getAllTrips();
    }
}
