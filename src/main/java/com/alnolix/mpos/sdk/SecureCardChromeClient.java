/*
 * Sends JavaScript console messages from the card entry web view to the debug log under the
 * fragment's tag.
 */
package com.alnolix.mpos.sdk;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class SecureCardChromeClient extends WebChromeClient {

	final SecureCardEntryFragment fragment;

	SecureCardChromeClient(SecureCardEntryFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Joins level, text, source and line with "::"; returning true marks the message as handled.
	 */
	public final boolean onConsoleMessage(ConsoleMessage cm) {
		final StringBuilder log = new StringBuilder();
		log.append(cm.messageLevel());
		log.append("::");
		log.append(cm.message());
		log.append("::");
		log.append(cm.sourceId());
		log.append("::");
		log.append(cm.lineNumber());

		Log.d(SecureCardEntryFragment.TAG, log.toString());
		return true;
	}
}
