/*
 * Maps a list of trip records to its element at index 0. An empty list makes first throw
 * NoSuchElementException, so the Single it runs in fails. Which record is chosen depends only on
 * the order of the incoming list.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.functions.Function;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class FirstTripIdSelector<T, R> implements Function {
    public static final FirstTripIdSelector INSTANCE = new FirstTripIdSelector();

    FirstTripIdSelector() {
    }

    public final TripRecord firstTripId(List<TripRecord> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return (TripRecord) CollectionsKt.first((List) it);
    }

    @Override
    public Object apply(Object o) {
        return firstTripId((List) o);
    }
}
