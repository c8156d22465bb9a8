package com.alnolix.mpos.sdk.types;

/**
 * Declaration order fixes ordinal() and values(), so new modes should be appended after Token to
 * keep existing ordinals.
 */
public enum EntryMode {

	/**
	 * Unknown Entry Mode
	 */
	Unknown,

	/**
	 * Manually entered card details
	 */
	Keyed,

	/**
	 * EMV with contact chip
	 */
	ContactEMV,

	/**
	 * Contactless EMV
	 */
	ContactlessEMV,

	/**
	 * Contactless MagStripe
	 */
	ContactlessMSR,

	/**
	 * MagStripe with no chip
	 */
	MagStripe,

	/**
	 * MagStripe with EMV Failure
	 */
	MagStripeEMVFail,

	/**
	 * Virtual terminal
	 */
	VirtualTerminal,

	/**
	 * Token
	 */
	Token
}
