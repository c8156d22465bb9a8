/*
 * Immutable pair of a string key and a FlowDetails value, with equals and hashCode over both
 * fields so instances compare by content. The masked constructor defaults the key to "" and the
 * value to an all-default FlowDetails, and the no-argument constructor asks for both defaults.
 * Only the value has a getter; the key shows only through equals, hashCode and toString.
 */
package com.belnevio.navi.base.flow.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlowDirection {
    private final String key;
    private final FlowDetails value;

    public FlowDirection() {
        // Mask 3 sets bits 1 and 2, so both the key and the value take their defaults.
        this(null, null, 3, null);
    }

    public FlowDirection(String key, FlowDetails value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.key = key;
        this.value = value;
    }

    // Bits of the mask mark the arguments that fall back to their defaults.
    public FlowDirection(String key, FlowDetails value, int mask, DefaultConstructorMarker marker) {
        // The default value is built with mask 7: a FlowDetails with type "", name "" and an empty
        // argument map.
        this((mask & 1) != 0 ? "" : key, (mask & 2) != 0 ? new FlowDetails(null, null, null, 7, null) : value);
    }

    public final FlowDetails getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FlowDirection) {
                FlowDirection flowDirection = (FlowDirection) obj;
                if (Intrinsics.areEqual(this.key, flowDirection.key) && Intrinsics.areEqual(this.value, flowDirection.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String key = this.key;
        int valueHash = 0;
        // hash = key.hashCode() * 31 + value.hashCode(). For the all-default instance both parts
        // are 0, giving 0.
        int hashCode = (key != null ? key.hashCode() : 0) * 31;
        FlowDetails flowDetails = this.value;
        if (flowDetails != null) {
            valueHash = flowDetails.hashCode();
        }
        return hashCode + valueHash;
    }

    /**
     * Nests FlowDetails' text. The all-default instance prints Direction(key=,
     * value=Details(type=, name=, arguments={})).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Direction(key=");
        sb.append(this.key);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
