/*
 * A credit sale request that carries only an amount; CREATOR rebuilds it from a Parcel through the
 * protected constructor, which leaves all reading to PaymentRequest.
 */
package com.alnolix.mpos.sdk.model;

import android.os.Parcel;

import com.alnolix.mpos.sdk.data.Amount;
import com.alnolix.mpos.sdk.types.TransactionType;

/**
 * Holds data for a credit sale whose card is keyed in on the secure card entry page.
 */
public class TransactionRequest extends PaymentRequest {

    protected TransactionRequest(Parcel in) {
        super(in);
    }

    public TransactionRequest(Amount amount) {
        // The type is fixed as CreditSale, and the nine nulls and the trailing false fill every
        // other PaymentRequest argument.
        super(TransactionType.CreditSale, amount, null, null, null, null, null, null, null, null, null, false);
    }

    public static final Creator<TransactionRequest> CREATOR = new Creator<TransactionRequest>() {
        @Override
        public TransactionRequest createFromParcel(Parcel in) {
            return new TransactionRequest(in);
        }

        @Override
        public TransactionRequest[] newArray(int size) {
            return new TransactionRequest[size];
        }
    };
}
