package com.belnevio.navi.base.flow;

import android.content.Context;

import app.jvm.collections.g;
import app.jvm.collections.i;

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

        public Companion(g marker) {
            this();
        }

        public final JSONObject loadJson(Context context, String name) throws JSONException {
            String content;
            i.b(context, "context");
            i.b(name, "name");
            try {
                InputStream stream = context.getAssets().open(name);
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                stream.close();
                Charset charset = Charset.forName("UTF-8");
                i.a(charset, "Charset.forName(\"UTF-8\")");
                content = new String(bytes, charset);
            } catch (IOException e) {
                throw new JSONException(e.toString());
            }
            return new JSONObject(content);
        }
    }
}
