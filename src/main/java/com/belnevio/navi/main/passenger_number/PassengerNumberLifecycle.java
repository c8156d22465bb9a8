/*
 * Implements the screen lifecycle only by forwarding createCompletable and clear to
 * PassengerNumberContract.Lifecycle.Defaults, passing itself.
 */
package com.belnevio.navi.main.passenger_number;

public final class PassengerNumberLifecycle implements PassengerNumberContract.Lifecycle {

    @Override
    public io.reactivex.Completable createCompletable() {
        return PassengerNumberContract.Lifecycle.Defaults.lifecycleEvents(this);
    }

    @Override
    public void clear() {
        PassengerNumberContract.Lifecycle.Defaults.disposeLifecycle(this);
    }
}
