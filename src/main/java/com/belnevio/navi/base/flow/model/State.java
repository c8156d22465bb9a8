/*
 * Wraps a map from string keys to FlowDirection objects, the middle level of the model: Screen
 * maps keys to State, State maps keys to FlowDirection, and FlowDirection carries a FlowDetails.
 * Equality, hashing and toString delegate to the map. The no-argument constructor starts from an
 * empty LinkedHashMap through the masked constructor.
 */
package com.belnevio.navi.base.flow.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class State {
    private final Map<String, FlowDirection> value;

    public State() {
        this(null, 1, null);
    }

    /**
     * The map is stored as given, not copied, so outside changes to it show through getValue.
     */
    public State(Map<String, FlowDirection> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.value = value;
    }

    // Bit 1 of the mask makes the value default to an empty map.
    public State(Map map, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new LinkedHashMap<>() : map);
    }

    /**
     * Returns the live map. Mutating it changes this State's equality and hash.
     */
    public final Map<String, FlowDirection> getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof State) {
                if (Intrinsics.areEqual(this.value, ((State) obj).value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Equal to the map's hash. The default empty map gives 0, the same as a default Screen.
     */
    public int hashCode() {
        Map<String, FlowDirection> map = this.value;
        if (map != null) {
            return map.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("State(value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
