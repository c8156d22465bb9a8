/*
 * Forwards transaction commands straight to NativeHelper and separately matches asynchronous
 * results to the listener registered for the current reference. CallbackRelay delivers a
 * completion to the listener stored under pendingReference, or saves it in savedResponses when
 * none is registered yet. registerCallback later replays a saved result at once. Both paths take
 * the callbacks lock before savedResponses.
 */
package com.alnolix.mpos.sdk;

import android.util.Log;

import com.alnolix.mpos.sdk.callbacks.FragmentInteractionListener;
import com.alnolix.mpos.sdk.jni.NativeHelper;
import com.alnolix.mpos.sdk.model.CreditSaleRequest;
import com.alnolix.mpos.sdk.response.TransactionResponse;

import java.util.HashMap;
import java.util.Map;

public class TransactionManager {

    private final Map<String, FragmentInteractionListener> callbacks;
    private final Map<String, Object> savedResponses;
    /**
     * Holds only the most recently registered key, and CallbackRelay routes every event to it. It
     * starts as null, and HashMap accepts null keys, so a completion that arrives before any
     * registration is saved under null.
     */
    private String pendingReference;

    public TransactionManager() {
        callbacks = new HashMap<String, FragmentInteractionListener>();
        savedResponses = new HashMap<String, Object>();
    }

    public void processCreditSale(CreditSaleRequest request, FragmentInteractionListener callback) {
        NativeHelper.processCreditSaleTransactionWithCardReader(request, callback);
    }

    public void signatureCapturedElsewhere(String signature) {
        NativeHelper.signatureCapturedElseWhere(signature);
    }

    public void ignorePendingReversals() {
        NativeHelper.ignorePendingReversalsBeforeNextTransaction();
    }

    public void abortTransaction() {
        NativeHelper.abortTransaction();
    }

    /**
     * Query the SDK for the reference number of the transaction with a pending signature
     * @return reference number of the transaction
     */
    public String getPendingSignatureReference() {
        return NativeHelper.getReferenceForTransactionWithPendingSignature();
    }

    /**
     * Example: CallbackRelay completed with code 0 while pendingReference was R1 and no listener
     * was registered. Calling registerCallback(R1, l) then runs l.onCompleted(0, response) on the
     * caller's thread and drops both map entries, so the result is delivered once.
     */
    final void registerCallback(String callbackKey, FragmentInteractionListener listener) {
        pendingReference = callbackKey;
        synchronized (callbacks) {
            Log.i("SecureCardEntry", "Saving callback");
            callbacks.put(callbackKey, listener);
        }
        if (savedResponses.containsKey(callbackKey)) {
            Log.i("SecureCardEntry", "Saved response found");
            Log.i("SecureCardEntry", "Posting saved response");
            synchronized (callbacks) {
                Map<String, Object> responseKeys = (HashMap) savedResponses.get(callbackKey);
                synchronized (savedResponses) {
                    callbacks.get(callbackKey).onCompleted((Integer) responseKeys.get("PAYMENT_RESPONSE_CODE"), (TransactionResponse) responseKeys.get("PAYMENT_RESPONSE"));
                    callbacks.remove(callbackKey);
                }
                savedResponses.remove(callbackKey);
            }
        } else {
            Log.i("SecureCardEntry", "No saved response found");
        }
    }

    final class CallbackRelay implements FragmentInteractionListener {
        @Override
        public final void onCompleted(Integer responseCode, TransactionResponse paymentResponse) {
            synchronized (callbacks) {
                // A listener is removed after delivery, so each registration gets at most one
                // completion; onMessage leaves it in place.
                if (callbacks.size() > 0 && callbacks.containsKey(pendingReference)) {
                    Log.i("SecureCardEntry", "Callback found");
                    callbacks.get(pendingReference).onCompleted(responseCode, paymentResponse);
                    callbacks.remove(pendingReference);
                } else {
                    Log.i("SecureCardEntry", "No callback available to post response");
                    Log.i("SecureCardEntry", "Saving transaction response");
                    synchronized (savedResponses) {
                        Map<String, Object> responseKeys = new HashMap<String, Object>();
                        responseKeys.put("PAYMENT_RESPONSE_CODE", responseCode);
                        responseKeys.put("PAYMENT_RESPONSE", paymentResponse);
                        // Replaces any earlier saved result for the same reference.
                        savedResponses.put(pendingReference, responseKeys);
                    }
                }
            }
        }

        @Override public final void onMessage(Integer type, String value) {
            synchronized (callbacks) {
                // Messages are not saved, so progress sent before a listener registers is lost.
                if (callbacks.size() > 0 && callbacks.containsKey(pendingReference)) {
                    Log.i("SecureCardEntry", "Callback found");
                    callbacks.get(pendingReference).onMessage(type, value);
                } else {
                    Log.i("SecureCardEntry", "No callback available to post progress message");
                }
            }
        }
    }
}
