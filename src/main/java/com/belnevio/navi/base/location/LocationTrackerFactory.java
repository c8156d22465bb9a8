package com.belnevio.navi.base.location;

/**
 * Passed to c_2.a by LocationTrackerHolder. a() builds a new LocationTracker2 on every call and
 * keeps no instance itself.
 */
final class LocationTrackerFactory extends b.c.b.j implements b.c.a.a_2 {

    public static final LocationTrackerFactory INSTANCE = new LocationTrackerFactory();

    LocationTrackerFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return createTracker();
    }

    public final LocationTracker2 createTracker() {
        return new LocationTracker2(0L, 0.0F, 0, null, null, 31, null);
    }

}
