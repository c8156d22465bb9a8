package com.alnolix.mpos.sdk.callbacks;

import com.alnolix.mpos.sdk.response.TransactionResponse;

/**
 * Used by the fragment to communicate with the host activity
 */
public interface FragmentInteractionListener {

	void onMessage(Integer message, String info);

	/**
	 * The fragment sends 4945 with a null trx when it leaves with no payment started.
	 */
	void onCompleted(Integer response, TransactionResponse trx);
}
