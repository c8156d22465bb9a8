/*
 * Groups the credit payment interfaces: PaymentView for the screen's title, subtitle and error
 * methods, PaymentPresenter for building and submitting a payment with clearable Completable work,
 * and PaymentFlow as a ResultView with no members of its own.
 */
package com.belnevio.navi.main.payment.credit;

import io.reactivex.Completable;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.Reloadable;
import com.belnevio.navi.base.core.ResultView;
import com.belnevio.navi.base.payment.PaymentRequest;

public interface PaymentContract {
	ContractDefaults DEFAULTS = ContractDefaults.INSTANCE;

	interface PaymentView extends Reloadable {

		void showError(String text);

		void showSubtitle(String text);

		void showTitle(String text);
	}

	interface PaymentPresenter extends CompletableClearable {

		PaymentRequest buildPaymentInfo();

		Completable submitPayment(int transactionAmount, String lastFourDigits, String scheme, String transactionId, String authCode);

		final class PresenterDefaults {

			/**
			 * Forwards to CompletableClearable's default cancel, so an implementer's clear can
			 * reuse it.
			 */
			public static void init(PaymentPresenter presenter) {
				CompletableClearable.CompletableDefaults.defaultCancel(presenter);
			}
		}
	}

	final class ContractDefaults {
		static final ContractDefaults INSTANCE = new ContractDefaults();

		private ContractDefaults() {
		}
	}

	interface PaymentFlow extends ResultView {

	}
}
