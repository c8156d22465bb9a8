package com.belnevio.navi.base.b.trip;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.belnevio.navi.base.core.Clearable;

/**
 * Loads the current trip id, and saves or clears stored trips.
 */
public interface TripSource extends Clearable {

    Single<String> loadTripId();

    Completable saveTrip();

    Completable clearTrips();
}
