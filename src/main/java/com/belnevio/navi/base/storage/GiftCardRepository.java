/*
 * Stores gift cards tagged with the current trip id and reads them back through the read DAO. Each
 * write becomes a lazy Completable that runs its DAO call on subscription and then tells the
 * shared change notifier that gift cards changed. Adding a card first asks the trip store for the
 * current trip id, then builds the row with it.
 */
package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.ObserverContract;

import java.util.List;

public final class GiftCardRepository implements GiftCardStorage.GiftCardStore {

	private final TripStorageContracts.TripReadDao baseStorage;

	private final GiftCardDao.GiftCardDaoWriter writeDao;

	private final GiftCardDao.GiftCardDaoReader readDao;

	private final ObserverContract.ChangeNotifier notificator;

	/**
	 * Defers the DAO call until subscription; onGiftCardChanged fires only when the action returns
	 * normally, so a throwing write errors the Completable and sends no notification.
	 */
	private io.reactivex.Completable actionCompletable(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		return io.reactivex.Completable
				.fromAction((io.reactivex.functions.Action) action::invoke)
				.doOnComplete((io.reactivex.functions.Action) () -> notificator.onGiftCardChanged());
	}

	public GiftCardRepository(GiftCardDao.GiftCardDaoReader readDao,
							  GiftCardDao.GiftCardDaoWriter writeDao,
							  TripStorageContracts.TripReadDao baseStorage,
							  ObserverContract.ChangeNotifier notificator) {
		this.readDao = readDao;
		this.writeDao = writeDao;
		this.baseStorage = baseStorage;
		this.notificator = notificator;
	}

	@Override
	public io.reactivex.Completable addGiftCard(CardType type,
								   String cardNumber,
								   boolean isAuthorized,
								   int balance) {

		return baseStorage
				.getCurrentTripId()
				.flatMapCompletable(it -> actionCompletable(() -> {
					GiftCard card = new GiftCard(it.getTripId(), type, cardNumber, isAuthorized, balance);
					writeDao.insert(card);
					return kotlin.Unit.INSTANCE;
				}));
	}

	@Override
	public io.reactivex.Single<List<GiftCard>> getGiftCards() {
		return readDao.getGiftCardList();
	}

	@Override
	public io.reactivex.Single<Boolean> isCurrentGiftCardPresent() {
		// Emits the card's authorization flag, not merely whether a card exists; any error on the
		// read path is printed and turned into false.
		return
				getCurrentGiftCard()
						.map(it -> it.isAuthorized())
						.onErrorReturn(it -> {
							it.printStackTrace();
							return false;
						});
	}

	@Override
	public io.reactivex.Completable deleteCurrentGiftCard() {
		return actionCompletable(() -> {
			writeDao.deleteAll();
			return kotlin.Unit.INSTANCE;
		});
	}

	public io.reactivex.Single<GiftCard> getCurrentGiftCard() {
		return readDao.getGiftCard();
	}
}
