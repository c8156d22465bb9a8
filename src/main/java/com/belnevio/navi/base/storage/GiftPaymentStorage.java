/*
 * Splits gift payment access into a reader and a writer, joined by GiftPaymentStore for classes
 * needing both.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

public interface GiftPaymentStorage {
	interface GiftPaymentStore extends GiftPaymentReader, GiftPaymentWriter {
	}

	interface GiftPaymentReader {
		io.reactivex.Single<List<GiftPayment>> getAllPayments();

		io.reactivex.Single<List<GiftPayment>> getCurrentTripPayments();
	}

	interface GiftPaymentWriter {
		io.reactivex.Completable addPayment(
				String cardNumber,
				String expirationDate,
				int amount);
	}
}
