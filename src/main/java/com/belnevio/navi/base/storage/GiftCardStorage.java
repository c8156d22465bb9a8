package com.belnevio.navi.base.storage;

import java.util.List;

public interface GiftCardStorage {
	/**
	 * One store serves both reading and writing gift cards.
	 */
	interface GiftCardStore extends GiftCardReader, GiftCardWriter {
	}

	interface GiftCardReader {
		io.reactivex.Single<List<GiftCard>> getGiftCards();

		io.reactivex.Single<Boolean> isCurrentGiftCardPresent();
	}

	interface GiftCardWriter {
		/**
		 *
		 * @param cardType тип карты
		 * @param cardNumber номер карты
		 * @param isAuthorized авторизован ли
		 */
		io.reactivex.Completable addGiftCard(CardType cardType, String cardNumber, boolean isAuthorized, int balance);

		/**
		 * Deletes only the current trip's card, not every card.
		 */
		io.reactivex.Completable deleteCurrentGiftCard();
	}
}
