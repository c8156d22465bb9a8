package com.alnolix.mpos.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolix.mpos.sdk.types.TransactionType;
import com.alnolix.mpos.sdk.util.IdGenerator;

import java.util.UUID;

/**
 * Base class for transaction requests.
 */
abstract class BaseRequest implements Parcelable {

    /**
     * The type of transaction that this request represents.
     */
    private final TransactionType type;

    /**
     * The terminal ID.
     */
    private final String terminalId;

    /**
     * The merchant reference.
     */
    private final String merchantReference;

    /**
     * Descriptive text explaining what is taking place
     */
    private final String description;

    /**
     * Random UUID generated for each new request.
     */
    private final String uuid;

    /**
     * Generated correlation ID.
     */
    private final String correlationId;

    /**
     * The currency code used in the request
     */
    private final String currency;

    /**
     * Additional reference value
     */
    private final String reference;

    /**
     * Whether a signature is required
     */
    private final Boolean signatureRequired;

    /**
     * Extra custom data
     */
    private final String customData;

    /**
     * The receipt text
     */
    private String receiptText;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both places, and every subclass reads its own fields after these.
     */
    protected BaseRequest(Parcel in) {
        uuid = in.readString();
        correlationId = in.readString();
        merchantReference = in.readString();
        description = in.readString();
        // The type travels as its enum name. valueOf throws if the name is null or matches no
        // current constant.
        type = TransactionType.valueOf(in.readString());
        terminalId = in.readString();
        currency = in.readString();
        reference = in.readString();
        // readValue and writeValue keep a null Boolean, which a primitive boolean read could not.
        signatureRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        customData = in.readString();
        receiptText = in.readString();
    }

    /**
     * Constructor
     *
     * @param type - The type of transaction that the request represents
     * @param terminalId - The terminal ID
     * @param merchantReference - The merchant reference
     * @param description - Descriptive text explaining what is taking place
     * @param currency - The currency code
     * @param reference - Additional reference value
     * @param signatureRequired - Whether a signature is required
     * @param customData - Extra custom data
     */
    BaseRequest(TransactionType type, String terminalId, String merchantReference, String description,
                String currency, String reference, Boolean signatureRequired, String customData) {
        this.type = type;
        this.terminalId = terminalId;
        // Each new request gets a fresh uuid and correlation ID. A copy rebuilt from a parcel
        // keeps the originals instead of generating new ones.
        this.uuid = UUID.randomUUID().toString();
        this.correlationId = IdGenerator.generate();
        // Receipt text is not a constructor argument and starts as null.
        this.receiptText = null;
        this.description = description;
        this.merchantReference = merchantReference;
        this.currency = currency;
        this.reference = reference;
        this.signatureRequired = signatureRequired;
        this.customData = customData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(correlationId);
        dest.writeString(merchantReference);
        dest.writeString(description);
        // name() throws NullPointerException on a null type, so every request needs a type before
        // it is parceled.
        dest.writeString(type.name());
        dest.writeString(terminalId);
        dest.writeString(currency);
        dest.writeString(reference);
        dest.writeValue(signatureRequired);
        dest.writeString(customData);
        dest.writeString(receiptText);
    }
}
