/*
 * Builds a new CurrentTripPaymentService on each call. Its parts are the shared database's credit
 * payment DAOs, a trip reader from TripStorageFactory and the shared notifier from ObserverHolder.
 * INSTANCE is the only instance, since the constructor is private.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.base.storage.observer.ObserverContract.ChangeNotifier;

public final class PaymentServiceFactory {

    public static final PaymentServiceFactory INSTANCE = new PaymentServiceFactory();

    private PaymentServiceFactory() {
    }

    public final CurrentTripPaymentApi.CurrentTripPaymentService getPaymentService() {
        Cassandra cassandra = DatabaseHolder.INSTANCE.getDatabase();
        // The casts narrow the factory and holder results to the types the constructor needs. If a
        // result is of another type, a ClassCastException is thrown here.
        return new CurrentTripPaymentServiceImpl(cassandra.getCreditPaymentReadDao(), cassandra.getCreditPaymentWriteDao(),
                (TripStorageContracts.TripReadDao) TripStorageFactory.INSTANCE.create(), (ChangeNotifier) ObserverHolder.INSTANCE.getNotifier());
    }
}
