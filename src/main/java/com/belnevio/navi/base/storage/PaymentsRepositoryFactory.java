/*
 * Builds a PaymentsRepository wired to the shared database's actual-payment DAOs, to the gift,
 * credit-service and expected-payment stores from their providers, and to the shared change
 * notifier. Each create call returns a new repository.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.base.storage.observer.StorageObserver;

public final class PaymentsRepositoryFactory {
    public static final PaymentsRepositoryFactory INSTANCE = new PaymentsRepositoryFactory();

    private PaymentsRepositoryFactory() {
    }

    public final ActualPaymentDao.ActualPaymentDaoCombined create() {
        Cassandra cassandra = DatabaseHolder.INSTANCE.getDatabase();
        GiftPaymentStorage.GiftPaymentStore create = GiftPaymentStorageFactory.INSTANCE.create();
        CurrentTripPaymentApi.CurrentTripPaymentService paymentService = PaymentServiceFactory.INSTANCE.getPaymentService();
        ExpectedPaymentContract.ExpectedPaymentRepository expectedPaymentRepository = ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository();
        // Passing null for the cash store together with mask 16 makes the constructor use the
        // store from PaymentStoreFactory instead; the trailing null fills the marker slot.
        return new PaymentsRepository(cassandra.getActualPaymentReadDao(), cassandra.getActualPaymentWriteDao(), (GiftPaymentStorage.GiftPaymentReader) create, (CurrentTripPaymentApi.PaymentReader) paymentService, null, (ExpectedPaymentContract.ExpectedPaymentReader) expectedPaymentRepository, (StorageObserver.ChangeNotifier) ObserverHolder.INSTANCE.getNotifier(), 16, null);
    }
}
