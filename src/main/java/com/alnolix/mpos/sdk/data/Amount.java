package com.alnolix.mpos.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * This class holds the purchase amount.
 *
 */
public class Amount implements Parcelable, Serializable {

    /**
     * Currency code.
     */
    private String currency;

    /**
     * Total amount.
     */
    private Integer total;

    /**
     * Subtotal amount.
     */
    private Integer subtotal;

    /**
     * Tax amount.
     */
    private Integer tax;

    /**
     * Discount amount.
     */
    private Integer discount;

    /**
     * Discount description.
     */
    private String discountDescription;

    /**
     * Tip amount.
     */
    private Integer tip;

    /**
     * Amount class constructor.
     *
     * @param currency - currency code
     * @param total    - total amount
     */
    public Amount(String currency, Integer total) {
        // Only the currency and total are given here; subtotal, tax, discount and tip become 0,
        // not null, and discountDescription stays null.
        this(currency, total, 0, 0, 0, null, 0);
    }

    /**
     * Amount class constructor.
     *
     * @param currency            - currency code
     * @param total               - total amount
     * @param subtotal            - sub total amount
     * @param tax                 - tax amount
     * @param discount            - discount amount
     * @param discountDescription - description of the applied discount
     * @param tip                 - tip amount
     */
    public Amount(String currency, Integer total, Integer subtotal, Integer tax, Integer discount, String discountDescription,
                  Integer tip) {
        this.currency = currency;
        this.total = total;
        this.subtotal = subtotal;
        this.tax = tax;
        this.discount = discount;
        this.tip = tip;
        this.discountDescription = discountDescription;
    }

    /**
     * Amount class constructor.
     *
     * @param in - Parcelable instance of this Amount object
     */
    protected Amount(Parcel in) {
        currency = in.readString();
        // Integer fields are read with readValue because they may be null, which readInt cannot
        // carry. Reads must follow the exact order used in writeToParcel.
        total = (Integer) in.readValue(Integer.class.getClassLoader());
        subtotal = (Integer) in.readValue(Integer.class.getClassLoader());
        tax = (Integer) in.readValue(Integer.class.getClassLoader());
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
        discountDescription = in.readString();
        tip = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Sets the tip amount.
     *
     * @param tip - tip amount
     * @return this Amount object instance - useful for chainable calls
     */
    public Amount setTip(Integer tip) {
        // Returns this so calls can be chained, as in new Amount("USD", 1000).setTip(150).
        this.tip = tip;
        return this;
    }

    /**
     * Gets the total amount.
     *
     * @return this Amount object total amount
     */
    public Integer getTotal(){
        return this.total;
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
        return "Amount{" + "\n" +
                ' ' + "currency='" + currency + '\'' + "\n" +
                " total=" + total + "\n" +
                " subtotal=" + subtotal + "\n" +
                " tax=" + tax + "\n" +
                " discount=" + discount + "\n" +
                " discountDescription='" + discountDescription + '\'' + "\n" +
                " tip=" + tip +
                '}';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, only values in sequence. This order must match the Parcel
        // constructor; moving one field shifts every later value into the wrong field.
        dest.writeString(currency);
        dest.writeValue(total);
        dest.writeValue(subtotal);
        dest.writeValue(tax);
        dest.writeValue(discount);
        dest.writeString(discountDescription);
        dest.writeValue(tip);
    }

    public static final Creator<Amount> CREATOR = new Creator<Amount>() {
        @Override
        public final Amount createFromParcel(Parcel source) {
            return new Amount(source);
        }

        @Override
        public final Amount[] newArray(int size) {
            return new Amount[size];
        }
    };
}
