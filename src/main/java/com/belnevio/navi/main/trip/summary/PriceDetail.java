/*
 * Immutable value pairing a display title with an integer amount, one row of the trip price
 * breakdown; equality, hash and text form cover both fields.
 */
package com.belnevio.navi.main.trip.summary;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PriceDetail {

    @NotNull
    private final String title;

    private final int value;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Every constructor ends here, so a null title throws and stored titles are never null.
     */
    public PriceDetail(@NotNull String title, int value) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.value = value;
    }

    // Default-arguments constructor: bit 0 of mask takes "" for the title, bit 1 takes 0 for the value.
    public PriceDetail(String title, int value, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? 0 : value);
    }

    public PriceDetail() {
        // Mask 3 sets both bits, giving title "" and value 0.
        this(null, 0, 3, null);
    }

    public boolean equals(Object other) {
        return (this == other || ((other instanceof PriceDetail && Intrinsics.areEqual(this.title, ((PriceDetail) other).title) && this.value == ((PriceDetail) other).value)));
    }

    public int hashCode() {
        // Example: title "Fare", value 500 gives "Fare".hashCode() * 31 + 500, matching equals,
        // which compares the same two fields.
        return ((this.title != null ? this.title.hashCode() : 0) * 31) + this.value;
    }

    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder("PriceDetail(title=");
        sb.append(this.title);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
