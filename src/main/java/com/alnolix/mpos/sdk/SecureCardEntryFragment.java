/*
 * Hosts a web view for card entry on a transaction. On first creation it shows a progress screen,
 * asks native code for the entry page and loads the returned HTML, while SecureCardWebViewClient
 * switches between progress and page as loading proceeds. The page calls back through the JsBridge
 * object registered as "Android": chargeNow records the key reference, marks the transaction
 * abortable and hands the card data to native processing. The request, key reference, load and
 * progress flags and the web view's state go into the saved bundle, so a recreated fragment
 * restores the same screen instead of fetching again. onDetach then aborts, reports completion, or
 * does nothing when an orientation change caused the teardown.
 */
package com.alnolix.mpos.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnolix.mpos.sdk.callbacks.FragmentInteractionListener;
import com.alnolix.mpos.sdk.jni.NativeCallback;
import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.alnolix.mpos.sdk.model.TransactionRequest;
import com.belnevio.navi.R;

public class SecureCardEntryFragment extends Fragment {
	/**
	 * Shared with the web view and chrome clients as their log tag.
	 */
	static final String TAG = "SecureCardEntry";

	private static final String ARGKEY_SCE_TRANSACTION_REQUEST = "ARGKEY_SCE_TRANSACTION_REQUEST";
	private static final String SAVEKEY_SCE_KEY_REF_ID = "SAVEKEY_SCE_KEY_REF_ID";
	private static final String SAVEKEY_SCE_TRANSACTION_REQUEST = "SAVEKEY_SCE_TRANSACTION_REQUEST";
	private static final String SAVEKEY_IS_PAGE_LOADED = "SAVEKEY_IS_PAGE_LOADED";
	private static final String SAVEKEY_IS_PROGRESS_SHOWN = "SAVEKEY_IS_PROGRESS_SHOWN";
	private static final String SAVEKEY_PROGRESS_MESSAGE = "SAVEKEY_PROGRESS_MESSAGE";
	private static final String SAVEKEY_RECREATED_ON_ORIENTATION_CHANGE = "SAVEKEY_RECREATED_ON_ORIENTATION_CHANGE";
	private static final String SAVEKEY_TRANSACTION_CAN_BE_ABORTED = "SAVEKEY_TRANSACTION_CAN_BE_ABORTED";

	/**
	 * Key reference the page passes to chargeNow; once set, onResume registers the listener for it
	 * with the transaction manager again.
	 */
	private String keyRefId;
	/**
	 * Package-private so SecureCardWebViewClient can set it; when true, onCreateView restores the
	 * screen rather than fetching the page again.
	 */
	boolean pageLoaded;
	private boolean progressShown;
	private String progressMessage;
	private boolean recreatedOnOrientationChange;
	/**
	 * Set only in onSaveInstanceState; if no save happens it stays false, and onDetach aborts or
	 * reports completion.
	 */
	private boolean destroyedOnOrientationChange;
	/**
	 * Becomes true once chargeNow starts processing; onDetach then aborts instead of reporting
	 * completion.
	 */
	private boolean abortable;
	private TransactionRequest transactionRequest;

	private View progressView;
	private TextView progressText;

	private WebView webView;

	/**
	 * The host activity, set in onAttach and cleared in onDetach; the web view client checks it
	 * for null before use.
	 */
	FragmentInteractionListener listener;

	/**
	 * Rejects a null request; the request travels in the arguments bundle, which the framework
	 * keeps when it recreates the fragment.
	 */
	public static SecureCardEntryFragment newInstance(final TransactionRequest transactionRequest) {
		SecureCardEntryFragment fragment = new SecureCardEntryFragment();

		if (transactionRequest == null) {
			throw new IllegalArgumentException("Transaction request cannot be null");
		}

		Bundle bundle = new Bundle();
		bundle.putParcelable(ARGKEY_SCE_TRANSACTION_REQUEST, transactionRequest);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The flag is cleared even when getActivity() returns null and no view changes. That way, saved state
	 * still records the web view as shown.
	 */
	final void showWebView() {
		progressShown = false;

		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					progressView.setVisibility(View.INVISIBLE);
					webView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * State is recorded before the UI update is posted, so a save in between still keeps it; a
	 * null message shows "Please Wait..." but is stored and restored as null.
	 */
	void showProgress(final String message) {
		progressShown = true;
		progressMessage = message;

		// Views are touched only on the UI thread, because chargeNow calls this from the
		// JavaScript bridge thread; with no activity only the fields change.
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					progressText.setText(message == null ? "Please Wait..." : message);
					progressView.setVisibility(View.VISIBLE);
					webView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	// Creates the view and starts fetching the secure card entry page
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Read before anything else; the page can later query it through shouldRestoreState.
		if (savedInstanceState != null) {
			recreatedOnOrientationChange = savedInstanceState.getBoolean(SAVEKEY_RECREATED_ON_ORIENTATION_CHANGE);
		}

		final View view = inflater.inflate(R.layout.fragment_sce, container, false);

		progressView = view.findViewById(R.id.sce_progress_view);
		progressText = view.findViewById(R.id.tv_progress_msg);
		webView = view.findViewById(R.id.wv_secure_card_entry);

		// A fresh instance takes the request from its arguments; a recreated one restores the web
		// view history and each saved field instead.
		if (savedInstanceState == null) {
			transactionRequest = getArguments().getParcelable(ARGKEY_SCE_TRANSACTION_REQUEST);
		} else {
			webView.restoreState(savedInstanceState);
			transactionRequest = savedInstanceState.getParcelable(SAVEKEY_SCE_TRANSACTION_REQUEST);
			keyRefId = savedInstanceState.getString(SAVEKEY_SCE_KEY_REF_ID);
			pageLoaded = savedInstanceState.getBoolean(SAVEKEY_IS_PAGE_LOADED);
			progressShown = savedInstanceState.getBoolean(SAVEKEY_IS_PROGRESS_SHOWN);
			progressMessage = savedInstanceState.getString(SAVEKEY_PROGRESS_MESSAGE);
			abortable =savedInstanceState.getBoolean(SAVEKEY_TRANSACTION_CAN_BE_ABORTED);
		}

		// JavaScript must be enabled for the page to call the bridge; the cache mode prefers
		// cached resources over the network.
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webView.setWebViewClient(new SecureCardWebViewClient(this));
		webView.setWebChromeClient(new SecureCardChromeClient(this));

		// Exposed to page scripts as the global object Android, holding the same request instance
		// read above.
		JsBridge jsBridge = new JsBridge(transactionRequest);
		webView.addJavascriptInterface(jsBridge, "Android");

		// A restored, loaded page only needs its view brought back; e.g. a save taken during
		// chargeNow has pageLoaded and progressShown true, so the processing message reappears and
		// nothing is fetched.
		if (pageLoaded) {
			if (progressShown) {
				showProgress(progressMessage);
			} else {
				showWebView();
			}
		} else if (transactionRequest.getAmount() == null) {
			throw new IllegalArgumentException("Amount cannot be null");
		} else {
			showProgress(getString(R.string.progress_fetching_secure_web_page));
			// Notifies the host with code 1405 before the native page request starts.
			listener.onMessage(1405, null);

			// Native code delivers the page HTML here; loading is posted to the UI thread and
			// skipped if the fragment has no activity by then.
			NativeCallback pageCallback = new NativeCallback() {
				@Override
				public void onPageReady(final String page) {
					if (getActivity() != null) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Loading this triggers the web view client's start and finish
								// callbacks, which swap the progress view for the page.
								webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
							}
						});
					}
				}
			};
			// Passes the literal strings shown and the request total; the page comes back through
			// pageCallback.
			NativeHelper.getSecureCardEntryPage("Android", "SecureCardEntry", transactionRequest.getAmount().getTotal(), "Note", pageCallback);
		}

		return view;
	}

	// Attaches the host's interaction listener
	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);

		// A host that does not implement FragmentInteractionListener is rejected at attach time,
		// so listener is set between attach and detach.
		if (context instanceof FragmentInteractionListener) {
			listener = (FragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	// Saves the instance state
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// This is true only when an orientation change causes the teardown. The next instance
		// reads it, and onDetach uses it to skip the abort or completion.
		destroyedOnOrientationChange =
				(getActivity().getChangingConfigurations() & ActivityInfo.CONFIG_ORIENTATION) ==
						(ActivityInfo.CONFIG_ORIENTATION);

		// Stored under the recreated key, so this instance's destroyed flag becomes the next
		// instance's recreated flag.
		outState.putBoolean(SAVEKEY_RECREATED_ON_ORIENTATION_CHANGE, 
				destroyedOnOrientationChange);

		outState.putParcelable(SAVEKEY_SCE_TRANSACTION_REQUEST, transactionRequest);
		outState.putString(SAVEKEY_SCE_KEY_REF_ID, keyRefId);
		outState.putBoolean(SAVEKEY_IS_PAGE_LOADED, pageLoaded);
		outState.putBoolean(SAVEKEY_IS_PROGRESS_SHOWN, progressShown);
		outState.putString(SAVEKEY_PROGRESS_MESSAGE, progressMessage);
		outState.putBoolean(SAVEKEY_TRANSACTION_CAN_BE_ABORTED, abortable);
		// The web view's history goes into the same bundle and is read back by restoreState in
		// onCreateView.
		webView.saveState(outState);
	}

	// Detach
	@Override
	public void onDetach() {
		super.onDetach();

		Log.wtf(TAG, "onDetach::mDestroyedOnOrientationChange::" + destroyedOnOrientationChange);
		
		// Skipped when an orientation change caused the teardown; otherwise, with no charge
		// started, the host receives code 4945 and a null response.
		if (!destroyedOnOrientationChange) {
			if (abortable) {
				// Abort only when the fragment goes away for good while a transaction is in progress
				RoamSdk.getInstance().getTransactionManager().abortTransaction();
			} else {
				listener.onCompleted(4945, null);
			}
		}

		// Drop the reference to the host Activity
		listener = null;
	}

	// Resume
	@Override
	public void onResume() {
		super.onResume();

		// Covers a charge already started, e.g. after recreation, where keyRefId comes from saved
		// state and the new host must be registered for that key.
		if (keyRefId != null) {
			RoamSdk.getInstance().getTransactionManager().registerCallback(keyRefId, listener);
		}
	}

	// Pause
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Methods marked with JavascriptInterface are callable from page scripts as Android methods,
	 * and they change the outer fragment's state.
	 */
	public class JsBridge {

		TransactionRequest transactionRequest;

		JsBridge(TransactionRequest transactionRequest) {
			this.transactionRequest = transactionRequest;
		}

		@JavascriptInterface
		public void chargeNow(final String encTrk, final String ksn, final String cvv, String keyReference) {
			// The flag and key are set before the UI update and native call, so a save or detach
			// during processing sees the charge as started.
			abortable = true;
			keyRefId = keyReference;

			showProgress(getString(R.string.progress_processing_secure_card_payment));
			// Registers the host for this key before processing, then passes the card data and a
			// new CallbackRelay of the manager to native code.
			RoamSdk.getInstance().getTransactionManager().registerCallback(keyRefId, listener);

			TransactionManager tm = RoamSdk.getInstance().getTransactionManager();
			NativeHelper.processSecureCardEntryTransaction(transactionRequest, encTrk, ksn, cvv
					, tm.new CallbackRelay());
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void showToast(String toast) {
		}

		/**
		 * Tells the page whether this fragment replaced one torn down by an orientation change.
		 */
		@JavascriptInterface
		public boolean shouldRestoreState() {
			Log.d(TAG, "shouldRestoreState::" + recreatedOnOrientationChange);
			return recreatedOnOrientationChange;
		}
	}
}
