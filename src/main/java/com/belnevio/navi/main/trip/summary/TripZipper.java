/*
 * Combiner for Single.zip that pairs an expected payment with a trip.
 */
package com.belnevio.navi.main.trip.summary;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.Trip;

final class TripZipper<T1, T2, R> implements BiFunction<ExpectedPayment, Trip, Pair<? extends ExpectedPayment, ? extends Trip>> {

    /**
     * One shared instance; it holds no state.
     */
    public static final TripZipper instance = new TripZipper();

    @Override
    public final Pair<ExpectedPayment, Trip> apply(@NotNull ExpectedPayment expectedPayment, @NotNull Trip trip) {
        Intrinsics.checkParameterIsNotNull(expectedPayment, "expectedPayment");
        Intrinsics.checkParameterIsNotNull(trip, "trip");
        // Payment goes first and trip second, the order TripInteractor reads with getFirst and
        // getSecond.
        return new Pair<>(expectedPayment, trip);
    }
}
