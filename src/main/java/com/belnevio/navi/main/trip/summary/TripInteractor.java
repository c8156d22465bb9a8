/*
 * Loads the expected payment and current trip together, keeps them in fields, and answers the
 * presenter's questions about status and total from those fields. createCompletable must complete
 * before the getters return loaded data; before that, or after clear, they return defaults.
 */
package com.belnevio.navi.main.trip.summary;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.base.storage.ExpectedPayment;
import com.belnevio.navi.base.storage.ExpectedPaymentContract.ExpectedPaymentReader;
import com.belnevio.navi.base.storage.Trip;
import com.belnevio.navi.base.storage.TripDao.TripReader;
import com.belnevio.navi.base.storage.TripStatus;

public final class TripInteractor implements TripContract.Interactor {

    private Trip trip;
    private ExpectedPayment expectedPayment;
    private final ExpectedPaymentReader expectedPaymentStorage;
    private final TripReader tripStorage;

    public TripInteractor(@NotNull ExpectedPaymentReader expectedPaymentStorage, @NotNull TripReader tripStorage) {
        Intrinsics.checkParameterIsNotNull(expectedPaymentStorage, "expectedPaymentStorage");
        Intrinsics.checkParameterIsNotNull(tripStorage, "tripStorage");
        this.expectedPaymentStorage = expectedPaymentStorage;
        this.tripStorage = tripStorage;
    }

    public Completable createCompletable() {
        // zip waits for both reads and pairs them through TripZipper; if either fails the error
        // passes on and the fields keep their old values. ignoreElement drops the pair so
        // subscribers see only completion.
        Completable ignoreElement = Single.zip(expectedPaymentStorage.getExpectedPayment(), tripStorage.getCurrentTrip(), TripZipper.instance).doOnSuccess(new Consumer<Pair<? extends ExpectedPayment, ? extends Trip>>() {
            public final void accept(Pair<? extends ExpectedPayment, ? extends Trip> pair) {
                expectedPayment = pair.getFirst();
                trip = pair.getSecond();
            }
        }).ignoreElement();
        Intrinsics.checkExpressionValueIsNotNull(ignoreElement, "Single.zip(\n            …        }.ignoreElement()");
        return ignoreElement;
    }

    @NotNull
    public TripStatus getStatus() {
        Trip current = this.trip;
        if (current != null) {
            TripStatus status = current.getStatus();
            if (status != null) {
                return status;
            }
        }
        // No loaded trip, or a trip without a status, falls back to IN_PROGRESS.
        return TripStatus.IN_PROGRESS;
    }

    public void clear() {
        // Both fields are emptied, so getters return their defaults until the next load completes.
        this.expectedPayment = (ExpectedPayment) null;
        this.trip = (Trip) null;
    }

    public ExpectedPayment getExpectedPayment() {
        return this.expectedPayment;
    }


    public int getTotalSum() {
        ExpectedPayment payment = this.expectedPayment;
        int total = 0;
        if (payment != null) {
            // Example: total 1200 and tips 200 give 1400; with no payment loaded the sum is 0.
            total = payment.getTotal() + payment.getTipsAmount();
        }
        return total;
    }
}
