/*
 * Adds a two-integer progress callback to the integer result callback.
 */
package com.alnolix.mpos.sdk.callbacks;

public interface IntPairCallback extends IntegerCallback {
	void onProgress(int x, int y);
}
