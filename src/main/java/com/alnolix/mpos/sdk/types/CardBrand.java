package com.alnolix.mpos.sdk.types;

/**
 * Declaration order fixes ordinal() values, so new brands go after Maestro.
 */
public enum CardBrand {

	/**
	 * Unknown Card Brand
	 */
	Unknown,
	/**
	 * AMEX Card Brand
	 */
	AMEX,
	/**
	 * Discover Card Brand
	 */
	Discover,
	/**
	 * MasterCard Card Brand
	 */
	MasterCard,
	/**
	 * VISA Card Brand
	 */
	VISA,
	/**
	 * JCB Card Brand
	 */
	JCB,
	/**
	 * Diners Card Brand
	 */
	Diners,
	/**
	 * Maestro Card Brand
	 */
	Maestro
}
