/*
 * Stores one name string in a Bundle under KEY_NAME and reads it back. createArguments builds the
 * Bundle; getName, or the static fromBundle, reads it. A missing name reads as an empty string,
 * never null.
 */
package com.belnevio.navi.base.flow;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlowNameArgs {
    public static final Companion Companion = new Companion(null);
    private static final String KEY_NAME = "key_name";

    public static final String getKeyName() {
        return KEY_NAME;
    }

    /**
     * A null bundle throws through the Companion's null check.
     */
    public static final String fromBundle(Bundle bundle) {
        return Companion.getName(bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Bundle createArguments(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            Bundle bundle = new Bundle();
            bundle.putString(FlowNameArgs.getKeyName(), name);
            return bundle;
        }

        public final String getName(Bundle bundle) {
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
            String string = bundle.getString(FlowNameArgs.getKeyName());
            // For example, createArguments("trip") followed by getName gives "trip", while an
            // empty Bundle gives "".
            return string != null ? string : "";
        }
    }
}
