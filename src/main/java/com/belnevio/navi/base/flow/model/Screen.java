/*
 * Wraps a map from string keys to State objects, the outer level of the model that FlowConfig
 * returns inside its own map. Equality, hashing and toString all delegate to the map, so two
 * Screens are equal exactly when their maps hold equal entries, whatever the map classes. The
 * no-argument constructor goes through the masked constructor and starts from an empty
 * LinkedHashMap, which keeps insertion order.
 */
package com.belnevio.navi.base.flow.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Screen {
    private final Map<String, State> states;

    public Screen() {
        this(null, 1, null);
    }

    /**
     * The map is stored as given, not copied, so later changes made by whoever passed it in show
     * through getStates.
     */
    public Screen(Map<String, State> states) {
        Intrinsics.checkParameterIsNotNull(states, "states");
        this.states = states;
    }

    // Bit 1 of the mask makes the states default to an empty map.
    public Screen(Map map, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new LinkedHashMap<>() : map);
    }

    /**
     * Returns the live map. Mutating it changes this Screen's equality and hash.
     */
    public final Map<String, State> getStates() {
        return this.states;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Screen) {
                if (Intrinsics.areEqual(this.states, ((Screen) obj).states)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Map<String, State> map = this.states;
        if (map != null) {
            return map.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Screen(states=");
        sb.append(this.states);
        sb.append(")");
        return sb.toString();
    }
}
