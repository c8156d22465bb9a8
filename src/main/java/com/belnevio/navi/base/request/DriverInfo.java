/*
 * Immutable record of five strings: ref, firstName, lastName, since and image, each required
 * non-null at construction. Equality and hashing both cover all five fields, so two instances
 * built from equal strings compare equal and hash alike. DefaultRequestValidator reads only ref
 * from it, checking it for blankness.
 */
package com.belnevio.navi.base.request;

import kotlin.jvm.internal.Intrinsics;

public final class DriverInfo {
    private final String firstName;
    private final String image;
    private final String lastName;
    private final String ref;
    private final String since;

    public DriverInfo(String ref, String firstName, String lastName, String since, String image) {
        Intrinsics.checkParameterIsNotNull(ref, "ref");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(since, "since");
        Intrinsics.checkParameterIsNotNull(image, "image");
        this.ref = ref;
        this.firstName = firstName;
        this.lastName = lastName;
        this.since = since;
        this.image = image;
    }

    public final String getRef() {
        return this.ref;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getSince() {
        return this.since;
    }

    public final String getImage() {
        return this.image;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DriverInfo)) {
            return false;
        }
        DriverInfo that = (DriverInfo) other;
        // Fields are compared in the order ref, firstName, lastName, since, image, and the first
        // mismatch returns false. areEqual is null-safe, so this holds even if a field were null.
        if (!Intrinsics.areEqual(this.ref, that.ref)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, that.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, that.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.since, that.since)) {
            return false;
        }
        if (Intrinsics.areEqual(this.image, that.image)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // result holds image's hash, or 0 when image is null, and is added last without a further
        // multiply.
        int result = 0;
        // Polynomial base 31 over the same fields equals uses, so equal objects hash alike. With
        // field hashes r, f, l, s, i the result is (((r*31+f)*31+l)*31+s)*31+i, with int overflow
        // wrapping. A null field contributes 0.
        int hashCode = (this.ref != null ? this.ref.hashCode() : 0) * 31;
        hashCode = (hashCode + (this.firstName != null ? this.firstName.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.lastName != null ? this.lastName.hashCode() : 0)) * 31;
        hashCode = (hashCode + (this.since != null ? this.since.hashCode() : 0)) * 31;
        if (this.image != null) {
            result = this.image.hashCode();
        }
        return hashCode + result;
    }

    /**
     * Lists the fields in ref, firstName, lastName, since, image order, the same order equals
     * compares them.
     */
    public String toString() {
        return "DriverInfo(ref=" + this.ref + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", since=" + this.since + ", image=" + this.image + ")";
    }
}
