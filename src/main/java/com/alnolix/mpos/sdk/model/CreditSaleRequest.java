/*
 * Holds a credit sale request and carries it across Android parcels. Each public constructor fills
 * in defaults and hands off to the next longer one, and the longest one fixes the transaction type
 * as a credit sale. Parcelling writes the base, payment and card fields through the superclasses
 * first and this class's own field last. Rebuilding reads them back in that same order, so a new
 * field must go in the same position in both places.
 */
package com.alnolix.mpos.sdk.model;

import android.os.Parcel;

import com.alnolix.mpos.sdk.data.Amount;
import com.alnolix.mpos.sdk.data.Card;
import com.alnolix.mpos.sdk.data.Enrollment;
import com.alnolix.mpos.sdk.data.Product;
import com.alnolix.mpos.sdk.types.TransactionType;

import java.util.List;

/**
 * Holds data for performing a credit sale.
 */
public class CreditSaleRequest extends CardPaymentRequest {

    /**
     * Set only when the request is rebuilt from a parcel; the public constructors leave it null,
     * and a null value comes back as null.
     */
    private Card pinPadInfo;

    protected CreditSaleRequest(Parcel in) {
        // The superclass chain reads its fields first, so this read lands on the last value that
        // writeToParcel wrote.
        super(in);
        pinPadInfo = in.readParcelable(Card.class.getClassLoader());
    }

    public CreditSaleRequest(Amount amount, List<Product> productInformation, String terminalId, String merchantReference, String merchantName, String merchantAddress) {
        // Shortest form: currency, custom data, signature flag, enrollment and order number stay
        // null, and partial approval ends up false.
        this(amount, productInformation, terminalId, merchantReference, merchantName, merchantAddress, null, null, null);
    }

    public CreditSaleRequest(Amount amount, List<Product> productInformation, String terminalId, String merchantReference, String merchantName, String merchantAddress,
                             String currencyCode, String customData, Boolean signatureRequired) {
        this(amount, productInformation, terminalId, merchantReference, merchantName, merchantAddress, currencyCode, customData, signatureRequired, null);
    }

    public CreditSaleRequest(Amount amount, List<Product> productInformation, String terminalId, String merchantReference, String merchantName, String merchantAddress,
                             String currencyCode, String customData, Boolean signatureRequired, Enrollment enrollment) {
        this(amount, productInformation, terminalId, merchantReference, merchantName, merchantAddress, currencyCode, customData, signatureRequired, enrollment, null);
    }

    public CreditSaleRequest(Amount amount, List<Product> productInformation, String terminalId, String merchantReference, String merchantName, String merchantAddress,
                             String currencyCode, String customData, Boolean signatureRequired, Enrollment enrollment, String orderNumber) {
        // Partial approval defaults to false here rather than null, so every shorter constructor
        // also sends false.
        this(amount, productInformation, terminalId, merchantReference, merchantName, merchantAddress, currencyCode, customData, signatureRequired, enrollment, orderNumber, false);
    }

    public CreditSaleRequest(Amount amount, List<Product> productInformation, String terminalId, String merchantReference, String merchantName, String merchantAddress,
                             String currencyCode, String customData, Boolean signatureRequired, Enrollment enrollment, String orderNumber, Boolean partialApprovalSupported) {
        // Arguments go in by position: merchantName fills the description slot and merchantAddress
        // fills the reference slot of the base request. The base constructor also draws a fresh
        // UUID and correlation ID for each new request.
        super(TransactionType.CreditSale, amount, productInformation, terminalId, merchantReference, merchantName, orderNumber,
                currencyCode, merchantAddress, signatureRequired, enrollment, customData, partialApprovalSupported);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(pinPadInfo, flags);
    }

    /**
     * Android looks up this public static field to rebuild requests from a parcel;
     * createFromParcel goes through the protected parcel constructor.
     */
    public static final Creator<CreditSaleRequest> CREATOR = new Creator<CreditSaleRequest>() {
        @Override
        public CreditSaleRequest createFromParcel(Parcel in) {
            return new CreditSaleRequest(in);
        }

        @Override
        public CreditSaleRequest[] newArray(int size) {
            return new CreditSaleRequest[size];
        }
    };
}
