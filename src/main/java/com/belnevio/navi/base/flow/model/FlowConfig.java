package com.belnevio.navi.base.flow.model;

import android.content.Context;

import app.jvm.collections.g;
import app.jvm.collections.i;

import com.belnevio.navi.base.flow.AssetJsonLoader;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlowConfig {
    private static final String BASE_FLOW_FILE = "Base_Flow.json";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g marker) {
            this();
        }

        public final String getFlowFile() {
            return FlowConfig.getBaseFlowFile();
        }

        public final Map<String, Screen> loadStates(Context context, String flow) throws JSONException {
            i.b(context, "context");
            i.b(flow, "flow");
            JSONObject json = AssetJsonLoader.Companion.loadJson(context, flow);
            Type resultType = new AssetStatesToken().getType();
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.registerTypeAdapter(resultType, new NavigationMapDeserializer());
            Object result = gson.create().fromJson(json.toString(), resultType);
            i.a(result, "gson.fromJson(json.toString(), resultType)");
            return (Map) result;
        }

        public final Map<String, Screen> parseStates(String string) throws JSONException {
            i.b(string, "string");
            JSONObject json = new JSONObject(string);
            Type resultType = new StringStatesToken().getType();
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.registerTypeAdapter(resultType, new NavigationMapDeserializer());
            Object result = gson.create().fromJson(json.toString(), resultType);
            i.a(result, "gson.fromJson(json.toString(), resultType)");
            return (Map) result;
        }
    }

    public static final Map<String, Screen> loadFlows(Context context, String flow) throws JSONException {
        return Companion.loadStates(context, flow);
    }

    public static final Map<String, Screen> loadFlows(String string) throws JSONException {
        return Companion.parseStates(string);
    }

    public static final String getBaseFlowFile() {
        return BASE_FLOW_FILE;
    }
}
