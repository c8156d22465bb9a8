/*
 * Declares a single callback that receives a boxed Integer result.
 */
package com.alnolix.mpos.sdk.callbacks;

public interface IntegerCallback {
	void onResult(Integer result);
}
