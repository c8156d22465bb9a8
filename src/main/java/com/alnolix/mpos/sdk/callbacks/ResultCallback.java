/*
 * Declares a single callback that receives a network response object.
 */
package com.alnolix.mpos.sdk.callbacks;

import com.alnolix.mpos.sdk.core.NetworkResponse;

public interface ResultCallback {

	void onResponse(NetworkResponse networkResponse);
}
