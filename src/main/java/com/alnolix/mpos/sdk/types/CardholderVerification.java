/*
 * Lists the cardholder verification choices: none, PIN, signature, or both.
 */
package com.alnolix.mpos.sdk.types;

public enum CardholderVerification {

	None,
	Pin,
	Signature,
	PinAndSignature
}
