package com.belnevio.navi.base.flow;

import android.content.Context;
import android.content.Intent;

import app.jvm.collections.g;
import app.jvm.collections.i;

import java.io.Serializable;
import java.util.HashMap;

public final class FlowIntents {
    public static final Companion Companion = new Companion(null);

    public static final Intent createIntent(Context context, Class<?> cls, HashMap<String, String> arguments) {
        return Companion.createIntent(context, cls, arguments);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g marker) {
            this();
        }

        public final Intent createIntent(Context context, Class<?> cls, HashMap<String, String> arguments) {
            i.b(context, "context");
            i.b(cls, "cls");
            i.b(arguments, "arguments");
            return new Intent(context, (Class) cls).putExtra("key.arguments", (Serializable) arguments);
        }

        public final HashMap<String, String> getArguments(Intent intent) {
            i.b(intent, "intent");
            Serializable serializableExtra = intent.getSerializableExtra("key.arguments");
            if (!(serializableExtra instanceof HashMap)) {
                serializableExtra = null;
            }
            HashMap<String, String> map = (HashMap) serializableExtra;
            return map != null ? map : new HashMap<>();
        }
    }
}
