/*
 * Holds the EMV values of an offline transaction as twenty-eight immutable strings that are filled
 * only by unparceling. writeToParcel and the Parcel constructor move the fields in one fixed
 * order, and the static CREATOR links the two so Android can rebuild the object on the receiving
 * side. toString gives a multi-line dump for logs.
 */
package com.alnolix.mpos.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This object represents the EMV data from an offline transaction.
 *
 */
public class EmvOfflineData implements Parcelable {
    /**
     * Each field is final and may be null. Parcel.writeString and readString carry null through
     * unchanged, so a missing value is still null after the round trip.
     */
    private final String aip;
    private final String appCryptogram;
    private final String arc;
    private final String atc;
    private final String auc;
    private final String cid;
    private final String cvmResults;
    private final String iacDefault;
    private final String iacDenial;
    private final String iacOnline;
    private final String iad;
    private final String mid;
    private final String panSeqNum;
    private final String rewards;
    private final String tacDefault;
    private final String tacDenial;
    private final String tacOnline;
    private final String tcc;
    private final String tid;
    private final String trnCurrencyCode;
    private final String trnRef;
    private final String tsi;
    private final String tvr;
    private final String upn;
    private final String valCode;
    private final String declineCode;
    private final String declineStatement;
    private final String avsResults;

    /**
     * EmvOfflineData class constructor.
     *
     * @param in - Parcelable instance of this EmvOfflineData object
     */
    protected EmvOfflineData(Parcel in) {
        // Reads must follow writeToParcel position by position, because a Parcel stores values
        // without names. A new field has to go at the same index in both methods, or every later
        // field shifts into its neighbour. Since all fields are strings, swapping two reads
        // exchanges their values without any error.
        aip = in.readString();
        appCryptogram = in.readString();
        arc = in.readString();
        atc = in.readString();
        auc = in.readString();
        cid = in.readString();
        cvmResults = in.readString();
        iacDefault = in.readString();
        iacDenial = in.readString();
        iacOnline = in.readString();
        iad = in.readString();
        mid = in.readString();
        panSeqNum = in.readString();
        rewards = in.readString();
        tacDefault = in.readString();
        tacDenial = in.readString();
        tacOnline = in.readString();
        tcc = in.readString();
        tid = in.readString();
        trnCurrencyCode = in.readString();
        trnRef = in.readString();
        tsi = in.readString();
        tvr = in.readString();
        upn = in.readString();
        valCode = in.readString();
        declineCode = in.readString();
        declineStatement = in.readString();
        avsResults = in.readString();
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
        // Each field sits on its own line, and null values print as the word null. mid, panSeqNum,
        // tacDefault, tcc and tvr are printed without surrounding quotes.
        return "EmvOfflineData{" +
                "\n aip='" + aip + '\'' +
                "\n appCryptogram='" + appCryptogram + '\'' +
                "\n arc='" + arc + '\'' +
                "\n atc='" + atc + '\'' +
                "\n auc='" + auc + '\'' +
                "\n cid='" + cid + '\'' +
                "\n cvmResults='" + cvmResults + '\'' +
                "\n iacDefault='" + iacDefault + '\'' +
                "\n iacDenial='" + iacDenial + '\'' +
                "\n iacOnline='" + iacOnline + '\'' +
                "\n iad='" + iad + '\'' +
                "\n mid=" + mid +
                "\n panSeqNum=" + panSeqNum +
                "\n rewards='" + rewards + '\'' +
                "\n tacDefault=" + tacDefault +
                "\n tacDenial='" + tacDenial + '\'' +
                "\n tacOnline='" + tacOnline + '\'' +
                "\n tcc=" + tcc +
                "\n tid='" + tid + '\'' +
                "\n trnCurrencyCode='" + trnCurrencyCode + '\'' +
                "\n trnRef='" + trnRef + '\'' +
                "\n tsi='" + tsi + '\'' +
                "\n tvr=" + tvr +
                "\n upn='" + upn + '\'' +
                "\n valCode='" + valCode + '\'' +
                "\n declineCode='" + declineCode + '\'' +
                "\n declineStatement='" + declineStatement + '\'' +
                "\n avsResults='" + avsResults + '\'' +
                '}';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that the Parcel constructor reads. The flags argument is
        // not used because every field is a plain string.
        dest.writeString(aip);
        dest.writeString(appCryptogram);
        dest.writeString(arc);
        dest.writeString(atc);
        dest.writeString(auc);
        dest.writeString(cid);
        dest.writeString(cvmResults);
        dest.writeString(iacDefault);
        dest.writeString(iacDenial);
        dest.writeString(iacOnline);
        dest.writeString(iad);
        dest.writeString(mid);
        dest.writeString(panSeqNum);
        dest.writeString(rewards);
        dest.writeString(tacDefault);
        dest.writeString(tacDenial);
        dest.writeString(tacOnline);
        dest.writeString(tcc);
        dest.writeString(tid);
        dest.writeString(trnCurrencyCode);
        dest.writeString(trnRef);
        dest.writeString(tsi);
        dest.writeString(tvr);
        dest.writeString(upn);
        dest.writeString(valCode);
        dest.writeString(declineCode);
        dest.writeString(declineStatement);
        dest.writeString(avsResults);
    }

    /**
     * Android finds this public static CREATOR field by name when unmarshalling, so it must keep
     * that name and type.
     */
    public static final Creator<EmvOfflineData> CREATOR = new Creator<EmvOfflineData>() {
        @Override
        public final EmvOfflineData createFromParcel(Parcel source) {
            // Hands off to the protected Parcel constructor, which reads exactly the twenty-eight
            // strings written by writeToParcel.
            return new EmvOfflineData(source);
        }

        @Override
        public final EmvOfflineData[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for callers that
            // unparcel typed arrays.
            return new EmvOfflineData[size];
        }
    };
}
