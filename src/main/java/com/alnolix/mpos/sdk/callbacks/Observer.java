package com.alnolix.mpos.sdk.callbacks;

/**
 * Receives the data a magnetic card read returns.
 */
public interface Observer {

	/**
	 * The card's track data as a hex string.
	 */
	void onMagneticCardData(String trackData);
}
