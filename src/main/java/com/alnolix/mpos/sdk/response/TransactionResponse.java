/*
 * Carries the result of a card transaction back to the caller and lets it cross Android parcels.
 * The public constructor takes the response code for the base class and every result field. The
 * parcel constructor and writeToParcel read and write the same fields in one fixed order, and the
 * two must change together whenever a field is added or moved. Enum fields travel as their
 * constant names, and nullable numbers travel as tagged values so that null survives the trip. A
 * few getters expose selected fields, and toString lists all of them, one per line.
 */
package com.alnolix.mpos.sdk.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolix.mpos.sdk.data.Amount;
import com.alnolix.mpos.sdk.data.EmvOfflineData;
import com.alnolix.mpos.sdk.data.TokenResponseParameters;
import com.alnolix.mpos.sdk.types.CardBrand;
import com.alnolix.mpos.sdk.types.CardholderVerification;
import com.alnolix.mpos.sdk.types.EntryMode;
import com.alnolix.mpos.sdk.types.ResponseCode;

import java.io.Serializable;

/**
 * A transaction response.
 */
public class TransactionResponse extends BaseResponse implements Parcelable, Serializable {

    /**
     * The authorized amount
     */
    private final Integer authorizedAmount;

    /**
     * The authorization code
     */
    private final String authCode;

    /**
     * The ID of the transaction
     */
    private final String transactionId;

    /**
     * The invoice ID
     */
    private final String invoiceId;

    /**
     * The clerk display text
     */
    private final String clerkDisplay;

    /**
     * Client's transactionId
     */
    private final String clientTransactionId;

    /**
     * The transaction group ID
     */
    private final String transactionGroupId;

    /**
     * The sequence number
     */
    private final String sequenceNumber;

    /**
     * The POS entry mode.
     */
    private final EntryMode posEntryMode;

    /**
     * The card verification method.
     */
    private final CardholderVerification cardVerificationMethod;

    /**
     * Redacted card number
     */
    private final String redactedCardNumber;

    /**
     * The card expiration date.
     */
    private final String cardExpirationDate;

    /**
     * The available balance
     */
    private final Integer availableBalance;

    /**
     * The submitted Amount details
     */
    private final Amount submittedAmount;

    /**
     * The token response parameters
     */
    private final TokenResponseParameters tokenResponseParameters;

    /**
     * The transaction GUID
     */
    private final String transactionGuid;

    /**
     * The transaction response code
     */
    private final ResponseCode transactionResponseCode;

    /**
     * The card type.
     */
    private final CardBrand cardType;

    /**
     * The EMV data.
     */
    private final EmvOfflineData emvData;

    /**
     * Reads in exactly the order writeToParcel writes: two tagged integers, plain strings, four
     * enum names and three nested parcelables, interleaved as the fields are declared.
     */
    protected TransactionResponse(Parcel in) {
        // readValue returns the boxed value, or null, according to the type tag that writeValue
        // stored, so the cast keeps a missing amount as null.
        authorizedAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        authCode = in.readString();
        transactionId = in.readString();
        invoiceId = in.readString();
        clerkDisplay = in.readString();
        clientTransactionId = in.readString();
        transactionGroupId = in.readString();
        sequenceNumber = in.readString();
        // valueOf needs the exact constant name that name() wrote; an unknown or renamed constant
        // throws IllegalArgumentException here.
        posEntryMode = EntryMode.valueOf(in.readString());
        cardVerificationMethod = CardholderVerification.valueOf(in.readString());
        redactedCardNumber = in.readString();
        cardExpirationDate = in.readString();
        availableBalance = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader lets the parcel find the Amount class named in the stream; a null
        // written by writeParcelable comes back as null.
        submittedAmount = in.readParcelable(Amount.class.getClassLoader());
        tokenResponseParameters = in.readParcelable(TokenResponseParameters.class.getClassLoader());
        transactionGuid = in.readString();
        // Same name-based decoding as the entry mode, so the ResponseCode and CardBrand constants
        // must keep their names for saved parcels to read back.
        transactionResponseCode = ResponseCode.valueOf(in.readString());
        cardType = CardBrand.valueOf(in.readString());
        emvData = in.readParcelable(EmvOfflineData.class.getClassLoader());
    }

    /**
     * Builds a response as the gateway reports it, with every field in declaration order after the
     * response code.
     */
    public TransactionResponse(int responseCode, Integer authorizedAmount, String authCode, String transactionId,
                               String invoiceId, String clerkDisplay, String clientTransactionId,
                               String transactionGroupId, String sequenceNumber, EntryMode posEntryMode,
                               CardholderVerification cardVerificationMethod, String redactedCardNumber,
                               String cardExpirationDate, Integer availableBalance, Amount submittedAmount,
                               TokenResponseParameters tokenResponseParameters, String transactionGuid,
                               ResponseCode transactionResponseCode, CardBrand cardType, EmvOfflineData emvData) {
        // The response code is held by BaseResponse; every other argument is stored as given, with
        // no checks.
        super(responseCode);
        this.authorizedAmount = authorizedAmount;
        this.authCode = authCode;
        this.transactionId = transactionId;
        this.invoiceId = invoiceId;
        this.clerkDisplay = clerkDisplay;
        this.clientTransactionId = clientTransactionId;
        this.transactionGroupId = transactionGroupId;
        this.sequenceNumber = sequenceNumber;
        this.posEntryMode = posEntryMode;
        this.cardVerificationMethod = cardVerificationMethod;
        this.redactedCardNumber = redactedCardNumber;
        this.cardExpirationDate = cardExpirationDate;
        this.availableBalance = availableBalance;
        this.submittedAmount = submittedAmount;
        this.tokenResponseParameters = tokenResponseParameters;
        this.transactionGuid = transactionGuid;
        this.transactionResponseCode = transactionResponseCode;
        this.cardType = cardType;
        this.emvData = emvData;
    }

    /**
     * Android needs this public static field to rebuild instances; createFromParcel uses the
     * protected parcel constructor, and newArray supplies typed arrays when lists are read.
     */
    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in);
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };

    public String getAuthCode() {
        return authCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getClerkDisplay() {
        return clerkDisplay;
    }

    public String getRedactedCardNumber() {
        return redactedCardNumber;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Amount getSubmittedAmount() {
        return submittedAmount;
    }

    public CardBrand getCardType() {
        return cardType;
    }

    @Override
    public String toString() {
        // Reads the response code through getResponseCode because that field is private to the
        // base class; nested objects print through their own toString.
        return "TransactionResponse{" +
                "\n responseCode='" + getResponseCode() +
                "\n authorizedAmount=" + authorizedAmount + '\'' +
                "\n authCode='" + authCode + '\'' +
                "\n transactionId='" + transactionId + '\'' +
                "\n invoiceId='" + invoiceId + '\'' +
                "\n clerkDisplay='" + clerkDisplay + '\'' +
                "\n clientTransactionId='" + clientTransactionId + '\'' +
                "\n transactionGroupId='" + transactionGroupId + '\'' +
                "\n sequenceNumber='" + sequenceNumber + '\'' +
                "\n posEntryMode=" + posEntryMode +
                "\n cardVerificationMethod=" + cardVerificationMethod +
                "\n redactedCardNumber=" + redactedCardNumber +
                "\n cardExpirationDate=" + cardExpirationDate +
                "\n availableBalance=" + availableBalance +
                "\n submittedAmount=" + submittedAmount +
                "\n tokenResponseParameters=" + tokenResponseParameters +
                "\n transactionGUID=" + transactionGuid +
                "\n transactionResponseCode=" + transactionResponseCode +
                "\n cardType=" + cardType +
                "\n emvData=" + emvData +
                '}';
    }

    /**
     * Must match the parcel constructor field for field, because a Parcel has no field names, only
     * a position in the stream.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the Integer type, so a null amount can be told apart from zero when it
        // is read back.
        dest.writeValue(authorizedAmount);
        dest.writeString(authCode);
        dest.writeString(transactionId);
        dest.writeString(invoiceId);
        dest.writeString(clerkDisplay);
        dest.writeString(clientTransactionId);
        dest.writeString(transactionGroupId);
        dest.writeString(sequenceNumber);
        // Enums are written as names, so all four enum fields must be non-null at this point,
        // since name() is called on each.
        dest.writeString(posEntryMode.name());
        dest.writeString(cardVerificationMethod.name());
        dest.writeString(redactedCardNumber);
        dest.writeString(cardExpirationDate);
        dest.writeValue(availableBalance);
        // writeParcelable records the class name and then the object's own data, or a null marker;
        // readParcelable uses these with the supplied class loader.
        dest.writeParcelable(submittedAmount, flags);
        dest.writeParcelable(tokenResponseParameters, flags);
        dest.writeString(transactionGuid);
        dest.writeString(transactionResponseCode.name());
        dest.writeString(cardType.name());
        // Last value written, which matches emvData being the last value the parcel constructor
        // reads.
        dest.writeParcelable(emvData, flags);
    }
}
