/*
 * Converts stored cash, credit and gift payments into PaymentSummary entries through a single
 * shared factory. Each converter null-checks its argument and tags the summary "Cash", "Credit" or
 * "Prepaid" along with the payment's amount; only credit supplies a card scheme. The create
 * overloads forward to the matching converter, chosen at compile time from the argument's static
 * type.
 */
package com.belnevio.navi.base.trip.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belnevio.navi.base.storage.CashPayment;
import com.belnevio.navi.base.storage.CreditPayment;
import com.belnevio.navi.base.storage.GiftPayment;

public final class PaymentMethods {
    public static final Factory factory = new Factory(null);

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Prepaid summaries have an empty scheme, and lastFour is the last four characters of the card
         * number.
         */
        public final PaymentSummary createFromGift(GiftPayment giftPayment) {
            Intrinsics.checkParameterIsNotNull(giftPayment, "giftPayment");
            // takeLast returns the whole card number when it is shorter than four characters, so
            // "12" stays "12".
            return new PaymentSummary("Prepaid", giftPayment.getAmount(), "", kotlin.text.StringsKt.takeLast(giftPayment.getCardNumber(), 4));
        }

        public final PaymentSummary createFromCash(CashPayment cashPayment) {
            Intrinsics.checkParameterIsNotNull(cashPayment, "cashPayment");
            // Cash has no card, so scheme and lastFour are both empty strings.
            return new PaymentSummary("Cash", cashPayment.getAmount(), "", "");
        }

        public final PaymentSummary createFromCredit(CreditPayment creditPayment) {
            Intrinsics.checkParameterIsNotNull(creditPayment, "creditPayment");
            // Scheme and last four digits are passed through as stored, and PaymentSummary rejects
            // either if it is null.
            return new PaymentSummary("Credit", creditPayment.getAmount(), creditPayment.getScheme(), creditPayment.getLastFourDigits());
        }

        public final PaymentSummary create(CreditPayment creditPayment) {
            return createFromCredit(creditPayment);
        }

        public final PaymentSummary create(GiftPayment giftPayment) {
            return createFromGift(giftPayment);
        }

        public final PaymentSummary create(CashPayment cashPayment) {
            return createFromCash(cashPayment);
        }
    }
}
