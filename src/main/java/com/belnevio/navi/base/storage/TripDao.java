package com.belnevio.navi.base.storage;

import a.a.Completable;
import a.a.o;
import java.util.List;

public interface TripDao {

    interface TripWriter {
        Completable insert(Trip trip);
    }

    interface TripReader {
        o<Trip> getCurrentTrip();
        o<List<Trip>> getAllTrips();
    }

    /**
     * One type for callers that need both reads and Completable-based inserts.
     */
    interface TripDaoCombined extends TripReader, TripWriter { }
}
