/*
 * Builds the presenter for the database-information screen. It takes each storage dependency from
 * its singleton provider or factory, passes them all to a DbInfoInteractor, and pairs that
 * interactor with the given view in a DbInfoPresenter. Every call creates a new interactor and
 * presenter, and the activity calls it once per onCreate.
 */
package com.belnevio.navi.main.db_info;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.belnevio.navi.base.storage.DatabaseClearerProvider;
import com.belnevio.navi.base.storage.DriverRepositoryProvider;
import com.belnevio.navi.base.storage.ExpectedPaymentRepositoryProvider;
import com.belnevio.navi.base.storage.GiftCardStorageFactory;
import com.belnevio.navi.base.storage.GiftPaymentStorageFactory;
import com.belnevio.navi.base.storage.LogRepositoryFactory;
import com.belnevio.navi.base.storage.PaymentServiceFactory;
import com.belnevio.navi.base.storage.PaymentStoreFactory;
import com.belnevio.navi.base.storage.PaymentsRepositoryFactory;
import com.belnevio.navi.base.storage.TripRepositoryFactory;
import com.belnevio.navi.base.storage.TripStorageFactory;

public final class DatabaseInformationPresenterFactory {
    /**
     * The activity passes itself as both the view and the activity. The returned presenter keeps
     * the view until the activity clears it in onDestroy.
     */
    @NotNull
    public final DatabaseInformationContract.DatabaseInformationPresenter createPresenter(@NotNull DatabaseInformationContract.DatabaseInformationView view, @NotNull FragmentActivity activity) {
        // A null argument fails here, before any repository or storage is fetched.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");

        // the third constructor argument is left at its default value
        return new DbInfoPresenter(
                view, new DbInfoInteractor(
                        DriverRepositoryProvider.INSTANCE.getDriverRepository(),
                        ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository(),
                        PaymentsRepositoryFactory.INSTANCE.create(),
                        TripRepositoryFactory.INSTANCE.create(),
                        TripStorageFactory.INSTANCE.create(),
                        LogRepositoryFactory.INSTANCE.create(),
                        PaymentServiceFactory.INSTANCE.getPaymentService(),
                        PaymentStoreFactory.INSTANCE.getPaymentStore(),
                        GiftPaymentStorageFactory.INSTANCE.create(),
                        GiftCardStorageFactory.INSTANCE.create(),
                        DatabaseClearerProvider.INSTANCE.getClearer()
                )
        ,
                null, 4, null);
    }
}
