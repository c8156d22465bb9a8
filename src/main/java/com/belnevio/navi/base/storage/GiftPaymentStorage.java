package com.belnevio.navi.base.storage;

import java.util.List;

public interface GiftPaymentStorage {
	interface GiftPaymentStore extends GiftPaymentReader, GiftPaymentWriter {
	}

	interface GiftPaymentReader {
		a.a.o<List<GiftPayment>> getAllPayments();

		a.a.o<List<GiftPayment>> getCurrentTripPayments();
	}

	interface GiftPaymentWriter {
		/**
		 * There is no trip id here. The repository attaches the current trip's id.
		 */
		a.a.a_2 addPayment(
				String cardNumber,
				String expirationDate,
				int amount);
	}
}
