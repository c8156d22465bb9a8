package com.belnevio.navi.base.storage;

import java.util.List;

public interface GiftCardStorage {
	/**
	 * One store serves both reading and writing gift cards.
	 */
	interface GiftCardStore extends GiftCardReader, GiftCardWriter {
	}

	interface GiftCardReader {
		a.a.o<List<GiftCard>> getGiftCards();

		a.a.o<Boolean> isCurrentGiftCardPresent();
	}

	interface GiftCardWriter {
		/**
		 *
		 * @param cardType тип карты
		 * @param cardNumber номер карты
		 * @param isAuthorized авторизован ли
		 */
		a.a.a_2 addGiftCard(CardType cardType, String cardNumber, boolean isAuthorized, int balance);

		/**
		 * Deletes only the current trip's card, not every card.
		 */
		a.a.a_2 deleteCurrentGiftCard();
	}
}
