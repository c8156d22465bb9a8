package com.alnolix.mpos.sdk.types;

/**
 * Unknown holds ordinal 0, and new codes go after BinaryDataResponse to keep existing ordinals.
 */
public enum ResponseCode {

	/**
	 * Unknown request result code
	 */
	Unknown,

	/**
	 * Approved by Payment network
	 */
	Approved,

	/**
	 * Declined by Payment network
	 */
	Declined,

	Referral,

	/**
	 * Verification error
	 */
	VerifyError,

	/**
	 * Passphrase expired
	 */
	PassPhraseExpired,

	/**
	 * Invalid passphrase
	 */
	InvalidPassPhrase,

	/**
	 * Binary data response
	 */
	BinaryDataResponse
}
