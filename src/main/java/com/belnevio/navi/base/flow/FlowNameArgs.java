package com.belnevio.navi.base.flow;

import android.os.Bundle;

import app.jvm.collections.g;
import app.jvm.collections.i;

public final class FlowNameArgs {
    public static final Companion Companion = new Companion(null);
    private static final String KEY_NAME = "key_name";

    public static final String getKeyName() {
        return KEY_NAME;
    }

    public static final String fromBundle(Bundle bundle) {
        return Companion.getName(bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g marker) {
            this();
        }

        public final Bundle createArguments(String name) {
            i.b(name, "name");
            Bundle bundle = new Bundle();
            bundle.putString(FlowNameArgs.getKeyName(), name);
            return bundle;
        }

        public final String getName(Bundle bundle) {
            i.b(bundle, "bundle");
            String string = bundle.getString(FlowNameArgs.getKeyName());
            return string != null ? string : "";
        }
    }
}
