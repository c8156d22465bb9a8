package com.alnolix.mpos.sdk.callbacks;

/**
 * Result of a login, as in login: exactly one of the two methods is called.
 */
public interface Listener {

	void onLoginSuccess();

	void onLoginFailure(String message);
}
