/*
 * Assembles a payment store from the shared database's payment DAOs, a freshly created trip store
 * and the shared notifier; each create() builds a new repository, and the TripReadDao cast throws
 * ClassCastException if the trip store does not implement it.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.base.storage.observer.ObserverContract;

public final class GiftPaymentStorageFactory {
	public static final GiftPaymentStorageFactory INSTANCE = new GiftPaymentStorageFactory();

	private GiftPaymentStorageFactory() {
	}

	public final GiftPaymentStorage.GiftPaymentStore create() {
		Cassandra database = DatabaseHolder.INSTANCE.getDatabase();
		TripStorageContracts.TripStorage baseStorageProvider = TripStorageFactory.INSTANCE.create();
		return new GiftPaymentRepository(database.getGiftPaymentReadDao(),
				database.getGiftPaymentWriteDao(),
				(TripStorageContracts.TripReadDao) baseStorageProvider,
				(ObserverContract.ChangeNotifier) ObserverHolder.INSTANCE.getNotifier());
	}
}
