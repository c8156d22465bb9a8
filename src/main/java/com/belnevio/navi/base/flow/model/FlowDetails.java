/*
 * Immutable value made of a type string, a name string and a String-to-String argument map. Its
 * equals, hashCode and toString are based on the fields, so instances with the same contents
 * compare equal. The masked constructor supplies defaults of "" and an empty HashMap, and the
 * no-argument constructor uses it with every default; FlowDirection builds its default value the
 * same way.
 */
package com.belnevio.navi.base.flow.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class FlowDetails {
    private final HashMap<String, String> arguments;
    private final String name;
    private final String type;

    public FlowDetails() {
        // Mask 7 sets bits 1, 2 and 4, so the result is type "", name "" and a new empty HashMap.
        this(null, null, null, 7, null);
    }

    public FlowDetails(String type, String name, HashMap<String, String> arguments) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(arguments, "arguments");
        this.type = type;
        this.name = name;
        this.arguments = arguments;
    }

    // Bits of the mask mark the arguments that fall back to their defaults.
    public FlowDetails(String type, String name, HashMap arguments, int mask, DefaultConstructorMarker marker) {
        // Only masked slots are replaced. An unmasked null still reaches the checked constructor
        // and throws.
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? new HashMap() : arguments);
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object's equality and
     * hashCode.
     */
    public final HashMap<String, String> getArguments() {
        return this.arguments;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FlowDetails) {
                FlowDetails flowDetails = (FlowDetails) obj;
                if (Intrinsics.areEqual(this.type, flowDetails.type) && Intrinsics.areEqual(this.name, flowDetails.name) && Intrinsics.areEqual(this.arguments, flowDetails.arguments)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String type = this.type;
        int argumentsHash = 0;
        // hash = (type.hashCode() * 31 + name.hashCode()) * 31 + arguments.hashCode(). With all
        // defaults every part is 0, so the result is 0.
        int hashCode = (type != null ? type.hashCode() : 0) * 31;
        String name = this.name;
        int hashCode2 = (hashCode + (name != null ? name.hashCode() : 0)) * 31;
        HashMap<String, String> arguments = this.arguments;
        if (arguments != null) {
            argumentsHash = arguments.hashCode();
        }
        return hashCode2 + argumentsHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Details(type=");
        sb.append(this.type);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", arguments=");
        sb.append(this.arguments);
        sb.append(")");
        return sb.toString();
    }
}
