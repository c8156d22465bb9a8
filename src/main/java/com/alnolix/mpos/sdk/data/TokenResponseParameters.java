/*
 * Carries the outcome of a token request, including a nullable fee in cents and a response code,
 * across a Parcel in one fixed field order, and formats it for logs.
 */
package com.alnolix.mpos.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class holds the parameters of a token response.
 *
 */
public class TokenResponseParameters implements Parcelable {
    /**
     * The state of the Token retrieval.
     */
    public enum TokenResponseCode { Approved, Declined, Error, CommunicationError, Unknown }

    private final String tokenIdentifier;
    private final String tokenSource;
    private final String tokenSourceData;
    private final Integer tokenFeeInCents;
    private final TokenResponseCode tokenResponseCode;

    /**
     * TokenResponseParameters class constructor.
     *
     * @param in - Parcelable instance of this TokenResponseParameters object
     */
    protected TokenResponseParameters(Parcel in) {
        tokenIdentifier = in.readString();
        tokenSource = in.readString();
        tokenSourceData = in.readString();
        // readValue returns an Integer or null, matching writeValue on the writer side, so a
        // missing fee comes back as null.
        tokenFeeInCents = (Integer) in.readValue(Integer.class.getClassLoader());
        // The response code travels as its constant name, so reordering the enum does no harm. A
        // name that matches no constant makes valueOf throw IllegalArgumentException, and a null
        // string makes it throw NullPointerException.
        tokenResponseCode = TokenResponseCode.valueOf(in.readString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "TokenResponseParameters{" +
                "\n tokenIdentifier='" + tokenIdentifier + '\'' +
                "\n tokenSource='" + tokenSource + '\'' +
                "\n tokenSourceData='" + tokenSourceData + '\'' +
                "\n tokenResponseCode=" + tokenResponseCode + '\'' +
                "\n tokenFeeInCents='" + tokenFeeInCents + '\'' +
                '}';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenIdentifier);
        dest.writeString(tokenSource);
        dest.writeString(tokenSourceData);
        dest.writeValue(tokenFeeInCents);
        // tokenResponseCode must be non-null before parceling, because name() on null throws
        // NullPointerException and this field has no null marker on the reading side.
        dest.writeString(tokenResponseCode.name());
    }

    public static final Creator<TokenResponseParameters> CREATOR = new Creator<TokenResponseParameters>() {
        @Override
        public final TokenResponseParameters createFromParcel(Parcel source) {
            return new TokenResponseParameters(source);
        }

        @Override
        public final TokenResponseParameters[] newArray(int size) {
            return new TokenResponseParameters[size];
        }
    };
}
