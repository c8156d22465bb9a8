/*
 * Reactive trip contract in which writes return Completable and reads return Single;
 * TripRepository implements the combined interface.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;

public interface TripDao {

    interface TripWriter {
        Completable insert(Trip trip);
    }

    interface TripReader {
        Single<Trip> getCurrentTrip();
        Single<List<Trip>> getAllTrips();
    }

    interface TripDaoCombined extends TripReader, TripWriter { }
}
