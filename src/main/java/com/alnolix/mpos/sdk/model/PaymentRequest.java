package com.alnolix.mpos.sdk.model;

import android.os.Parcel;

import com.alnolix.mpos.sdk.data.Amount;
import com.alnolix.mpos.sdk.data.Product;
import com.alnolix.mpos.sdk.types.TransactionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for payment requests.
 */
abstract class PaymentRequest extends BaseRequest {

    /**
     * The Amount object with the amounts related to this transaction.
     */
    private final Amount amount;

    /**
     * List of items included in this order
     */
    private final List<Product> items;

    /**
     * The order number.
     */
    private final String orderNumber;

    /**
     * Indicates if this transaction supports partial approvals.
     */
    private final Boolean partialAllowed;

    /**
     * Continues reading after the BaseRequest fields, in the order writeToParcel writes them.
     */
    protected PaymentRequest(Parcel in) {
        super(in);
        amount = in.readParcelable(Amount.class.getClassLoader());
        // Never yields null, because writeToParcel replaces a null list with an empty one. A
        // request built with null items comes back with an empty list.
        items = in.createTypedArrayList(Product.CREATOR);
        orderNumber = in.readString();
        // Read as a value so a null partial-approval flag survives the round trip.
        partialAllowed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Constructor
     *
     * @param type - The type of transaction that the request represents
     * @param amount - The Amount object with the amounts related to this transaction
     * @param items - List of Product objects to describe the line items that this request represents
     * @param terminalId - The terminal ID
     * @param merchantReference - The merchant reference
     * @param description - Descriptive text explaining what is taking place
     * @param orderNumber - The order number
     * @param currency - The currency code
     * @param reference - Additional reference value
     * @param signatureRequired - Whether a signature is required
     * @param customData - Extra custom data
     * @param partialAllowed - Whether a partial approval for the total is acceptable
     */
    PaymentRequest(TransactionType type, Amount amount, List<Product> items, String terminalId, String merchantReference, String description,
       String orderNumber, String currency, String reference, Boolean signatureRequired, String customData,Boolean partialAllowed) {
        super(type, terminalId, merchantReference, description, currency, reference, signatureRequired, customData);
        this.amount = amount;
        this.items = items;
        this.orderNumber = orderNumber;
        this.partialAllowed = partialAllowed;
    }

    public Amount getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(amount, flags);
        // A null list is written as an empty list, so the read side always has a list to build.
        dest.writeTypedList(items == null ? new ArrayList<>() : items);
        dest.writeString(orderNumber);
        dest.writeValue(partialAllowed);
    }
}
