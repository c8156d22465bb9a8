/*
 * Reads a file from the app's assets as UTF-8 text and parses it into a JSONObject. It is reached
 * through the singleton Companion, as AssetJsonLoader.Companion.loadJson(...). A read failure is
 * turned into a JSONException, so callers handle one exception type for both an unreadable asset
 * and malformed JSON.
 */
package com.belnevio.navi.base.flow;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetJsonLoader {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * name is an asset path under the assets root. The buffer is sized from stream.available()
         * and filled by a single read before the bytes are decoded.
         */
        public final JSONObject loadJson(Context context, String name) throws JSONException {
            String content;
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(name, "name");
            try {
                InputStream stream = context.getAssets().open(name);
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                stream.close();
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(\"UTF-8\")");
                content = new String(bytes, charset);
            } catch (IOException e) {
                throw new JSONException(e.toString());
            }
            // Parsing happens after the stream is closed. Text whose top level is not a JSON
            // object fails here with JSONException.
            return new JSONObject(content);
        }
    }
}
