/*
 * Turns JSON into a map from string keys to Screen objects. loadStates reads an asset through
 * AssetJsonLoader, and parseStates takes text already in memory. Both paths first parse into a
 * JSONObject, so syntax errors surface as JSONException; the object is then re-serialized and the
 * text handed to Gson with NavigationMapDeserializer registered for the map type. The static
 * loadFlows overloads each pick one of these paths, and getFlowFile and getBaseFlowFile return the
 * asset name held in BASE_FLOW_FILE.
 */
package com.belnevio.navi.base.flow.model;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getFlowFile() {
            return FlowConfig.getBaseFlowFile();
        }

        public final Map<String, Screen> loadStates(Context context, String flow) throws JSONException {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(flow, "flow");
            // flow is the asset path. A missing asset arrives here already converted to a
            // JSONException.
            JSONObject json = AssetJsonLoader.Companion.loadJson(context, flow);
            Type resultType = new AssetStatesToken().getType();
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            // Gson matches a registered adapter by exact type, so the token type registered here
            // must be the same one passed to fromJson. Otherwise Gson falls back to its built-in
            // map handling and the deserializer is skipped.
            gson.registerTypeAdapter(resultType, new NavigationMapDeserializer());
            Object result = gson.create().fromJson(json.toString(), resultType);
            // The null check throws if Gson yields null, so callers never receive a null map.
            Intrinsics.checkExpressionValueIsNotNull(result, "gson.fromJson(json.toString(), resultType)");
            return (Map) result;
        }

        public final Map<String, Screen> parseStates(String string) throws JSONException {
            Intrinsics.checkParameterIsNotNull(string, "string");
            JSONObject json = new JSONObject(string);
            // StringStatesToken describes the same map type, so the same adapter registration
            // applies.
            Type resultType = new StringStatesToken().getType();
            com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
            gson.registerTypeAdapter(resultType, new NavigationMapDeserializer());
            Object result = gson.create().fromJson(json.toString(), resultType);
            Intrinsics.checkExpressionValueIsNotNull(result, "gson.fromJson(json.toString(), resultType)");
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
