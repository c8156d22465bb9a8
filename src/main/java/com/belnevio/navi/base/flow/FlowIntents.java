/*
 * Builds an explicit Intent that carries a String-to-String HashMap as a Serializable extra under
 * "key.arguments", and reads that map back on the receiving side. The static createIntent and both
 * Companion methods share this one key, so the sending and receiving sides must both go through
 * this class for the round trip to work.
 */
package com.belnevio.navi.base.flow;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

public final class FlowIntents {
    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut, so Java callers need not go through Companion.
     */
    public static final Intent createIntent(Context context, Class<?> cls, HashMap<String, String> arguments) {
        return Companion.createIntent(context, cls, arguments);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, Class<?> cls, HashMap<String, String> arguments) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(cls, "cls");
            Intrinsics.checkParameterIsNotNull(arguments, "arguments");
            // putExtra returns the same Intent, so the caller gets back the built Intent with the
            // map attached.
            return new Intent(context, (Class) cls).putExtra("key.arguments", (Serializable) arguments);
        }

        public final HashMap<String, String> getArguments(Intent intent) {
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            Serializable serializableExtra = intent.getSerializableExtra("key.arguments");
            // A missing extra and an extra of any other type are treated alike, as no arguments.
            if (!(serializableExtra instanceof HashMap)) {
                serializableExtra = null;
            }
            HashMap<String, String> map = (HashMap) serializableExtra;
            // In that case a new empty map is returned, and it is not written back into the
            // intent.
            return map != null ? map : new HashMap<>();
        }
    }
}
