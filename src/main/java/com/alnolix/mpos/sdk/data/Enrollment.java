package com.alnolix.mpos.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class represents an enrollment response.
 *
 */

public class Enrollment implements Parcelable {
    /**
     *The state of the enrollment.
     */
    public enum EnrollState { Enroll, Unknown }

    /**
     * The state of the enrollment.
     */
    private EnrollState enrollState;

    /**
     * The retry count.
     */
    private Integer retryCount;

    /**
     * The card token.
     */
    private String cardToken;

    /**
     * The PIN block.
     */
    private String pinBlock;
    /**
     * The serial number.
     */
    private String serialNumber;
    /**
     * The status message.
     */
    private String statusMessage;
    /**
     * The reference id.
     */
    private String referenceId;

    /**
     * The authorization code.
     */
    private String authCode;

    /**
     * The response text.
     */
    private String responseText;

    /**
     * The merchant name.
     */
    private String merchantName;

    /**
     * The receipt URL.
     */
    private String receiptUrl;

    /**
     * The timestamp.
     */
    private String timestamp;

    /**
     * A flag indicating the enrollment request was approved.
     */
    private boolean approved;

    protected Enrollment(Parcel in) {
        // -1 marks a null enrollState. Otherwise the int is an ordinal, so reordering or inserting
        // EnrollState constants changes how stored parcels decode, and an out-of-range value
        // throws ArrayIndexOutOfBoundsException.
        int tmpEnrollState = in.readInt();
        enrollState = tmpEnrollState == -1 ? null : EnrollState.values()[tmpEnrollState];
        // retryCount uses readValue so that null survives.
        retryCount = (Integer) in.readValue(Integer.class.getClassLoader());
        cardToken = in.readString();
        pinBlock = in.readString();
        serialNumber = in.readString();
        statusMessage = in.readString();
        referenceId = in.readString();
        authCode = in.readString();
        responseText = in.readString();
        merchantName = in.readString();
        receiptUrl = in.readString();
        timestamp = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads as true.
        approved = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, starting with this enum
        // ordinal or -1 for null.
        dest.writeInt(enrollState == null ? -1 : enrollState.ordinal());
        dest.writeValue(retryCount);
        dest.writeString(cardToken);
        dest.writeString(pinBlock);
        dest.writeString(serialNumber);
        dest.writeString(statusMessage);
        dest.writeString(referenceId);
        dest.writeString(authCode);
        dest.writeString(responseText);
        dest.writeString(merchantName);
        dest.writeString(receiptUrl);
        dest.writeString(timestamp);
        // Writes 1 for true and 0 for false, matching the != 0 test on the read side.
        dest.writeByte((byte) (approved ? 1 : 0));
    }

    public static final Creator<Enrollment> CREATOR = new Creator<Enrollment>() {
        @Override
        public final Enrollment createFromParcel(Parcel source) {
            return new Enrollment(source);
        }

        @Override
        public final Enrollment[] newArray(int size) {
            return new Enrollment[size];
        }
    };
}
