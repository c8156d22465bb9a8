package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.base.storage.observer.ObserverContract.ChangeNotifier;

public final class PaymentStoreFactory {
    public static final PaymentStoreFactory INSTANCE = new PaymentStoreFactory();

    private PaymentStoreFactory() {
    }

    /**
     * Builds a fresh cash payment store on each call from the shared database's cash payment DAOs,
     * a trip reader from TripStorageFactory and the shared notifier. Callers get it typed as the
     * full CashPaymentStorage interface.
     */
    public final CashPaymentStorage.CashPaymentStorageFull getPaymentStore() {
        Cassandra cassandra = DatabaseHolder.INSTANCE.getDatabase();
        // The casts narrow the results to the constructor's parameter types; a mismatch throws
        // ClassCastException here.
        return (CashPaymentStorage.CashPaymentStorageFull) new CurrentTripPaymentStore(cassandra.getCashPaymentReadDao(), cassandra.getCashPaymentWriteDao(), (TripStorageContracts.TripReadDao) TripStorageFactory.INSTANCE.create(), (ChangeNotifier) ObserverHolder.INSTANCE.getNotifier());
    }
}
