/*
 * Hosts the secure card-entry fragment for one TransactionRequest taken from the launching intent.
 * When the transaction completes, the activity finishes with result code 99 and returns the
 * response code and response as extras under PAYMENT_RESPONSE_CODE and PAYMENT_RESPONSE.
 */
package com.alnolix.mpos.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.alnolix.mpos.sdk.callbacks.FragmentInteractionListener;
import com.alnolix.mpos.sdk.model.TransactionRequest;
import com.alnolix.mpos.sdk.response.TransactionResponse;

public class SCEActivity extends AppCompatActivity implements FragmentInteractionListener {

    private TransactionRequest transactionRequest;

    @Override
    public void onCompleted(Integer responseCode, TransactionResponse paymentResponse) {
        Intent intent = new Intent();
        intent.putExtra("PAYMENT_RESPONSE_CODE", responseCode);
        // The cast requires the TransactionResponse instance to be Parcelable; otherwise it throws
        // ClassCastException.
        intent.putExtra("PAYMENT_RESPONSE", (Parcelable) paymentResponse);
        setResult(99, intent);
        finish();
    }

    @Override
    public void onMessage(Integer responseCode, String value) {
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.activity_sce);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment, so the fragment is
        // built only on first creation.
        if (savedInstanceState == null) {
            // getExtras() must be non-null and carry the request under
            // ARGKEY_SCE_TRANSACTION_REQUEST.
            transactionRequest = getIntent().getExtras().getParcelable("ARGKEY_SCE_TRANSACTION_REQUEST");
            final SecureCardEntryFragment secureCardEntry = SecureCardEntryFragment.newInstance(transactionRequest);
            final FragmentTransaction tx = fragmentManager.beginTransaction();
            tx.replace(ResourceIds.IdRes.sce_activity, secureCardEntry);
            tx.commit();
        }
    }
}
