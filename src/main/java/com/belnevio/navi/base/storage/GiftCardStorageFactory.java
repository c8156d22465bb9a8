package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverHolder;
import com.belnevio.navi.base.storage.observer.StorageChanges;

public final class GiftCardStorageFactory {
	public static final GiftCardStorageFactory INSTANCE = new GiftCardStorageFactory();

	private GiftCardStorageFactory() {}

	/**
	 * Each call builds a new repository and trip storage. The casts throw ClassCastException if
	 * those objects lack the cast interfaces.
	 */
	public final GiftCardStorage.GiftCardStore create() {
		Cassandra database = DatabaseHolder.Companion.getDatabase();
		BaseStorage.TripStorage baseStorageProvider = TripStorageFactory.INSTANCE.create();
		return new GiftCardRepository(database.getGiftCardDaoReader(),
				database.getGiftCardDaoWriter(), (BaseStorage.TripReadDao) baseStorageProvider,
				(StorageChanges.ChangeNotifier) ObserverHolder.INSTANCE.getNotifier());
	}
}
