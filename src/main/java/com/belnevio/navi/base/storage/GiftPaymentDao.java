/*
 * Declares the insert plus the all-payments and current-trip reads for gift payment rows.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

public interface GiftPaymentDao {
	interface GiftPaymentWriteDao {
		void insert(GiftPayment payment);
	}

	interface GiftPaymentReadDao {
		io.reactivex.Single<List<GiftPayment>> getAllPayments();

		io.reactivex.Single<List<GiftPayment>> getCurrentTripPayments();
	}
}
