package com.belnevio.navi.base.storage;

import com.belnevio.navi.base.storage.observer.StorageChanges;

import java.util.List;

public final class GiftCardRepository implements GiftCardStorage.GiftCardStore {

	private final BaseStorage.TripReadDao baseStorage;

	private final GiftCardDao.GiftCardDaoWriter writeDao;

	private final GiftCardDao.GiftCardDaoReader readDao;

	private final StorageChanges.ChangeNotifier notificator;

	/**
	 * Chains onGiftCardChanged after the write lambda. Both repository writes go through here.
	 */
	private a.a.a_2 actionCompletable(b.c.a.a_2<b.l> action) {
		return a.a.a_2
				.a((a.a.d.a_2) action::a)
				.b((a.a.d.a_2) () -> notificator.onGiftCardChanged());
	}

	public GiftCardRepository(GiftCardDao.GiftCardDaoReader readDao,
							  GiftCardDao.GiftCardDaoWriter writeDao,
							  BaseStorage.TripReadDao baseStorage,
							  StorageChanges.ChangeNotifier notificator) {
		this.readDao = readDao;
		this.writeDao = writeDao;
		this.baseStorage = baseStorage;
		this.notificator = notificator;
	}

	@Override
	public a.a.a_2 addGiftCard(CardType type,
								   String cardNumber,
								   boolean isAuthorized,
								   int balance) {

		// The card is tied to the trip id from getCurrentTripId, which the caller does not pass.
		return baseStorage
				.getCurrentTripId()
				.c(it -> actionCompletable(() -> {
					GiftCard card = new GiftCard(it.getTripId(), type, cardNumber, isAuthorized, balance);
					writeDao.insert(card);
					return b.l.a;
				}));
	}

	@Override
	public a.a.o<List<GiftCard>> getGiftCards() {
		return readDao.getGiftCardList();
	}

	@Override
	public a.a.o<Boolean> isCurrentGiftCardPresent() {
		// Answers the card's authorized flag, so a stored card that is not authorized counts as
		// absent. A throwable is printed and becomes false.
		return
				getCurrentGiftCard()
						.d(it -> it.isAuthorized())
						.e(it -> {
							it.printStackTrace();
							return false;
						});
	}

	@Override
	public a.a.a_2 deleteCurrentGiftCard() {
		return actionCompletable(() -> {
			writeDao.deleteAll();
			return b.l.a;
		});
	}

	public a.a.o<GiftCard> getCurrentGiftCard() {
		return readDao.getGiftCard();
	}
}
