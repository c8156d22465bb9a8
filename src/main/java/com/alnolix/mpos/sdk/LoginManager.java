/*
 * Queues a login on the shared task executor; when the task runs, it passes the username, password
 * and listener unchanged to the native login call.
 */
package com.alnolix.mpos.sdk;

import com.alnolix.mpos.sdk.callbacks.Listener;
import com.alnolix.mpos.sdk.core.TaskExecutor;
import com.alnolix.mpos.sdk.jni.NativeHelper;

public class LoginManager {

	public LoginManager() {

	}

	public void login(final String username, final String password, final Listener listener) {
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public final void run() {
				NativeHelper.loginWithUserCredentials(username, password, listener);
			}
		});
	}
}
