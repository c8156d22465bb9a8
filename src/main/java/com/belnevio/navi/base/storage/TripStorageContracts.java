/*
 * Declares trip storage as a read side that returns trip records as Singles and a write side that
 * returns a Completable, joined by one combined interface.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;

public interface TripStorageContracts {

    public interface TripStorage extends TripReadDao, TripWriteDao {
    }

    public interface TripReadDao {
        Single<TripRecord> getCurrentTripId();

        Single<List<TripRecord>> getTrips();
    }

    public interface TripWriteDao {
        Completable saveTripId(TripRecord tripRecord);
    }
}
