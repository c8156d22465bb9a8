/*
 * Wires a TripPresenter for a given view: an interactor over the shared expected-payment
 * repository and a newly created trip repository, the shared storage notifier for change events,
 * and strings read from the given resources.
 */
package com.belnevio.navi.main.trip.summary;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.base.core.ResourceStringProvider;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.TripRepositoryFactory;
import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.main.trip.summary.TripContract.Presenter;
import com.belnevio.navi.main.trip.summary.TripContract.TripView;

public final class TripPresenterFactory {

    public final Presenter create(@NotNull TripView tripFragment, Resources resources) {
        Intrinsics.checkParameterIsNotNull(tripFragment, "tripFragment");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        // The null logger with mask 16 makes the default-arguments constructor take the shared
        // logger instead.
        return new TripPresenter(tripFragment,
                new TripInteractor(
                        ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository(),
                        TripRepositoryFactory.INSTANCE.create()),
                ObserverHolder.INSTANCE.getNotifier(),
                new ResourceStringProvider(resources), null, 16, null);
    }
}
