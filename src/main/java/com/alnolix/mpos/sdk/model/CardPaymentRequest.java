package com.alnolix.mpos.sdk.model;

import android.os.Parcel;

import com.alnolix.mpos.sdk.data.Amount;
import com.alnolix.mpos.sdk.data.Enrollment;
import com.alnolix.mpos.sdk.data.Product;
import com.alnolix.mpos.sdk.types.TransactionType;

import java.util.List;

/**
 * Base class for card-based payment requests.
 */
abstract class CardPaymentRequest extends PaymentRequest {

    /**
     * The Enrollment object of this request.
     */
    private Enrollment extras;

    /**
     * The enrollment is read after all PaymentRequest fields and before any subclass fields,
     * matching writeToParcel.
     */
    protected CardPaymentRequest(Parcel in) {
        super(in);
        extras = in.readParcelable(Enrollment.class.getClassLoader());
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
     * @param extras - The Enrollment object of this request
     * @param customData - Extra custom data
     * @param partialAllowed - Whether a partial approval for the total is acceptable
     */
    CardPaymentRequest(TransactionType type, Amount amount, List<Product> items, String terminalId,
                              String merchantReference, String description, String orderNumber, String currency, String reference, Boolean signatureRequired,
                              Enrollment extras, String customData,Boolean partialAllowed) {
        super(type, amount, items, terminalId, merchantReference, description, orderNumber, currency, reference, signatureRequired, customData, partialAllowed);
        this.extras = extras;
    }

    /**
     * Delegates to the parent, which returns 0, so no file descriptors are reported.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last at this level. Subclasses append their own fields after it, so this must
        // run before them.
        dest.writeParcelable(extras, flags);
    }
}
