package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.base.storage.observer.StorageObserver;

public final class PaymentsRepositoryFactory {
    public static final PaymentsRepositoryFactory INSTANCE = new PaymentsRepositoryFactory();

    private PaymentsRepositoryFactory() {
    }

    /**
     * Builds the payment storage from app-wide components. The casts require each returned object
     * to also implement the storage contract, or a ClassCastException is thrown here.
     */
    public final PaymentStorageContracts.PaymentStorage create() {
        Cassandra cassandra = AppComponents.Companion.getCassandra();
        GiftPaymentContracts.GiftPaymentStore create = GiftPaymentStorageFactory.INSTANCE.create();
        CreditPaymentContracts.CurrentTripPaymentService paymentService = PaymentServiceFactory.INSTANCE.getPaymentService();
        ExpectedPaymentContracts.ExpectedPaymentRepository expectedPaymentRepository = ExpectedPaymentRepositoryProvider.INSTANCE.getExpectedPaymentRepository();
        // Cash storage is passed as null on purpose: mask 16 makes the synthetic constructor use
        // the ServiceLocator cash storage instead.
        return new PaymentsRepository(cassandra.getTripReadDao(), cassandra.getTripWriteDao(), (GiftPaymentContracts.GiftPaymentStorage) create, (CreditPaymentContracts.CreditPaymentStorage) paymentService, null, (ExpectedPaymentContracts.ExpectedPaymentStorage) expectedPaymentRepository, (StorageObserver.ChangeNotifier) ObserverHolder.INSTANCE.getNotifier(), 16, null);
    }
}
