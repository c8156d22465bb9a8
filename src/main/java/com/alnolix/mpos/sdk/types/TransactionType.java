/*
 * Enumerates transaction kinds: credit, debit and cash sales and refunds, plus voids, completions,
 * adjustments, balance inquiry and token enrollment.
 */
package com.alnolix.mpos.sdk.types;

public enum TransactionType {
	Unknown,
	CreditAuth,
	CreditAuthCompletion,
	CreditAuthCompletionVoid,
	CreditAuthVoid,
	CreditSale,
	CreditRefund,
	CreditSaleVoid,
	CashSale,
	CashRefund,
	DebitSale,
	DebitSaleVoid,
	DebitRefund,
	CreditRefundVoid,
	DebitRefundVoid,
	CreditForceSale,
	CreditForceSaleVoid,
	CreditBalanceInquiry,
	TokenEnrollment,
	CreditSaleAdjust,
	CreditSaleAdjustVoid
}
