package com.alnolix.mpos.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class contains information about a product.
 *
 */
public class Product implements Parcelable {

    /**
     * The name of this product.
     */

    private final String name;

    /**
     * The price of this product.
     */

    private final Integer price;

    /**
     * Any additional information associated with this product.
     */

    private final String note;

    /**
     * The image of this product as a string.
     */

    private final String image;

    /**
     * The number of units of this product.
     */

    private final Integer quantity;

    /**
     * Product class constructor.
     *
     * @param in - Parcelable instance of this Product object
     */
    protected Product(Parcel in) {
        name = in.readString();
        // price and quantity use readValue so that a null Integer survives the round trip.
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        note = in.readString();
        image = in.readString();
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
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
        // Concatenating with "" turns a null image into the text "null", so toString never fails
        // on a missing image.
        String base64Image = image + "";
        if (image != null) {
            // Only the start of the image is shown
            StringBuilder builder = new StringBuilder();
            // Math.min keeps the substring in range for short images. A 4-character image prints
            // all 4 characters and then "...", so "..." appears even when nothing was cut.
            builder.append(image.substring(0, Math.min(10, image.length())));
            builder.append("...");
            base64Image = builder.toString();
        }
        return "Product{" +
                "\n name='" + name + '\'' +
                "\n price=" + price +
                "\n note='" + note + '\'' +
                "\n image='" + base64Image + '\'' +
                "\n quantity=" + quantity +
                '}';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: name, price, note, image, quantity.
        dest.writeString(name);
        dest.writeValue(price);
        dest.writeString(note);
        dest.writeString(image);
        dest.writeValue(quantity);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public final Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public final Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
