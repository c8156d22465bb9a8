/*
 * Carries card details and the entry mode between Android components as a Parcel, reading the
 * fields back in the same order they are written. It also builds a log string that hides most of
 * the card number, the expiration date and the CVV.
 */
package com.alnolix.mpos.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnolix.mpos.sdk.types.EntryMode;

/**
 * This class holds card data.
 *
 */
public class Card implements Parcelable {

    private final String cardNumber;
    private final String cardExpirationDate;
    private final String cardAvs;
    private final String cardCvv;
    private final EntryMode entryMode;

    /**
     * Card class constructor.
     *
     * @param in - Parcelable instance of this Card object
     */
    protected Card(Parcel in) {
        cardNumber = in.readString();
        cardExpirationDate = in.readString();
        cardAvs = in.readString();
        cardCvv = in.readString();
        // The entry mode travels as its enum ordinal, with -1 standing for null. Both sides must
        // share the same EntryMode constant order, or a value maps to the wrong constant or falls
        // outside the values() array.
        int tmpEntryMode = in.readInt();
        entryMode = tmpEntryMode == -1 ? null : EntryMode.values()[tmpEntryMode];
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
        // Only the last four characters of the number are kept: "4111111111111111" prints as
        // ****1111, and a three-character number such as "123" prints whole as ****123.
        return "Card{" +
                "cardNumber='" + (cardNumber == null ? null : "****" + cardNumber.substring(Math.max(0, cardNumber.length() - 4))) + '\'' +
                ", cardExpirationDate='****'" +
                ", cardAVS='" + cardAvs + '\'' +
                ", cardCVV='***'" +
                ", entryMode=" + entryMode +
                '}';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(cardExpirationDate);
        dest.writeString(cardAvs);
        dest.writeString(cardCvv);
        dest.writeInt(entryMode == null ? -1 : entryMode.ordinal());
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public final Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public final Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
