package com.belnevio.navi.base.location;

import b.c_2;

/**
 * Every caller reads the same static field, which LocationTrackerFactory builds.
 */
public final class LocationTrackerHolder {

    public static final LocationTrackerHolder INSTANCE = new LocationTrackerHolder();

    // The tracker is created on first access.
    private static final b.b_2 locationTracker = c_2.a((b.c.a.a_2) LocationTrackerFactory.INSTANCE);

    private LocationTrackerHolder() {
    }

    private LocationTracker.All lookupLocationTracker() {
        // This cast holds only while the factory's LocationTracker2 implements
        // LocationTracker.All.
        return (LocationTracker.All) locationTracker.a();
    }

    public final LocationTracker.All getLocationTracker2() {
        return lookupLocationTracker();
    }


}
