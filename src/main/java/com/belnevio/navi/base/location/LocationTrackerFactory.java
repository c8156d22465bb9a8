package com.belnevio.navi.base.location;

/**
 * Passed to LazyKt.lazy by LocationTrackerHolder. invoke() builds a new LocationTrackerImpl on
 * every call and keeps no instance itself.
 */
final class LocationTrackerFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    public static final LocationTrackerFactory INSTANCE = new LocationTrackerFactory();

    LocationTrackerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createTracker();
    }

    public final LocationTrackerImpl createTracker() {
        return new LocationTrackerImpl();
    }

}
