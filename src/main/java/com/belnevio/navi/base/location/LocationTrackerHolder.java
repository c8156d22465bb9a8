package com.belnevio.navi.base.location;

import kotlin.LazyKt;

/**
 * Every caller reads the same static field, which LocationTrackerFactory builds.
 */
public final class LocationTrackerHolder {

    public static final LocationTrackerHolder INSTANCE = new LocationTrackerHolder();

    // The tracker is created on first access.
    private static final kotlin.Lazy locationTracker = LazyKt.lazy((kotlin.jvm.functions.Function0) LocationTrackerFactory.INSTANCE);

    private LocationTrackerHolder() {
    }

    private LocationTracker.All lookupLocationTracker() {
        // This cast holds only while the factory's LocationTrackerImpl implements
        // LocationTracker.All.
        return (LocationTracker.All) locationTracker.getValue();
    }

    public final LocationTracker.All getLocationTracker() {
        return lookupLocationTracker();
    }


}
