/*
 * Builds a gift card store from the shared database's DAOs, a new trip store and the shared
 * notifier; each create() returns a new repository, and the cast throws ClassCastException if the
 * trip store is not a TripReadDao.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.base.storage.observer.ObserverContract;

public final class GiftCardStorageFactory {
	public static final GiftCardStorageFactory INSTANCE = new GiftCardStorageFactory();

	private GiftCardStorageFactory() {}

	public final GiftCardStorage.GiftCardStore create() {
		Cassandra database = DatabaseHolder.INSTANCE.getDatabase();
		TripStorageContracts.TripStorage baseStorageProvider = TripStorageFactory.INSTANCE.create();
		return new GiftCardRepository(database.getGiftCardDaoReader(),
				database.getGiftCardDaoWriter(), (TripStorageContracts.TripReadDao) baseStorageProvider,
				(ObserverContract.ChangeNotifier) ObserverHolder.INSTANCE.getNotifier());
	}
}
