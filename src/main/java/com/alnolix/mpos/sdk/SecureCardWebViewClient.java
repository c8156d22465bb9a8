/*
 * Drives the fragment's progress and page views from web view load events. A start shows the
 * loading message and notifies the host, and a finish or error shows the page. The fragment's
 * pageLoaded flag ends true only if no main-frame error arrived after the last start.
 */
package com.alnolix.mpos.sdk;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevio.navi.R;

final class SecureCardWebViewClient extends WebViewClient {

	final SecureCardEntryFragment fragment;
	private boolean mainFrameFailed;

	SecureCardWebViewClient(SecureCardEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Returning false keeps each navigation inside this web view.
		return false;
	}

	@Override
	public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		fragment.showWebView();
		// A main-frame error since the last start leaves this false; e.g. start, error, finish
		// gives false, while start, finish gives true.
		fragment.pageLoaded = !mainFrameFailed;

		Log.d(SecureCardEntryFragment.TAG, "onPageFinished");
	}

	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		mainFrameFailed = false;

		Log.d(SecureCardEntryFragment.TAG, "onPageStarted");

		if (fragment.isAdded()) {
			fragment.showProgress(fragment.getResources()
					.getString(R.string.progress_loading_secure_web_page));
		}

		if (fragment.listener != null) {
			fragment.listener.onMessage(1406, null);
		}
	}

	@Override
	public final void onReceivedError(WebView view, WebResourceRequest request,
									  WebResourceError error) {
		super.onReceivedError(view, request, error);

		fragment.showWebView();
		if (request.isForMainFrame()) {
			mainFrameFailed = true;
			fragment.pageLoaded = false;
		}
	}
}
