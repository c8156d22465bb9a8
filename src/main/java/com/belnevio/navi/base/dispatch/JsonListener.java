/*
 * A callback that receives one parsed JSON object, plus a singleton holder object that carries no
 * data or methods.
 */
package com.belnevio.navi.base.dispatch;

import org.json.JSONObject;

public interface JsonListener {

    void onJson(JSONObject json);

    final class JsonListenerName {

        private JsonListenerName() {
        }

        static final JsonListenerName instance = new JsonListenerName();
    }

    JsonListener.JsonListenerName holder = JsonListener.JsonListenerName.instance;
}
