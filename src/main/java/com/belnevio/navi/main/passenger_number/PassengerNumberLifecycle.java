package com.belnevio.navi.main.passenger_number;

/**
 * Adds no behavior. Both methods forward to the CompletableClearable defaults through
 * Lifecycle.Defaults.
 */
public final class PassengerNumberLifecycle implements PassengerNumberContract.Lifecycle {

    @Override
    public a.a.a_2 createCompletable() {
        return PassengerNumberContract.Lifecycle.Defaults.lifecycleEvents((PassengerNumberContract.Lifecycle) this);
    }

    @Override
    public void clear() {
        PassengerNumberContract.Lifecycle.Defaults.disposeLifecycle((PassengerNumberContract.Lifecycle) this);
    }
}
