/*
 * Maps four PaymentEvent values by ordinal to case numbers for a switch: PLEASE_INSERT_CARD is 1,
 * SWIPE_DETECTED 2, PAYMENT_SUCCESS 3 and INVALID_CARD 4; every other event stays 0.
 */
package com.belnevio.navi.main.payment.credit;

import com.belnevio.navi.base.payment.PaymentEvent;

public final class CreditPaymentStatusMap {
	/**
	 * Sized by the enum's value count, so every ordinal is a valid index.
	 */
	public static final int[] $SwitchMap$com$dragon$navi$base$ingenico$model$PaymentStatus = new int[PaymentEvent.values().length];

	static {
		$SwitchMap$com$dragon$navi$base$ingenico$model$PaymentStatus[PaymentEvent.PLEASE_INSERT_CARD.ordinal()] = 1;
		$SwitchMap$com$dragon$navi$base$ingenico$model$PaymentStatus[PaymentEvent.SWIPE_DETECTED.ordinal()] = 2;
		$SwitchMap$com$dragon$navi$base$ingenico$model$PaymentStatus[PaymentEvent.PAYMENT_SUCCESS.ordinal()] = 3;
		$SwitchMap$com$dragon$navi$base$ingenico$model$PaymentStatus[PaymentEvent.INVALID_CARD.ordinal()] = 4;
	}
}
