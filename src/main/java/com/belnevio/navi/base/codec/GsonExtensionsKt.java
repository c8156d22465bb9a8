/*
 * Serializes objects with Gson into a JSON string, a list of per-element JSON strings, or an
 * org.json JSONObject. Each form has a mask variant where bit 1 means no Gson was passed, so a new
 * pretty-printing Gson is built for that one call.
 */
package com.belnevio.navi.base.codec;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public final class GsonExtensionsKt {



    public static final String toJson(Object receiver, Gson gson) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        String json = gson.toJson(receiver);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(this)");
        return json;
    }

    /**
     * Bit 1 of flags means gson was omitted, and a pretty-printing Gson is then built on each
     * call. obj is not read.
     */
    public static String toJson$default(Object receiver, Gson gson, int flags, Object obj) {
        if ((flags & 1) != 0) {
            gson = new GsonBuilder().setPrettyPrinting().create();
            Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder().setPrettyPrinting().create()");
        }
        return toJson(receiver, gson);
    }



    /**
     * Serializes each element on its own, in list order, so [a, b] gives two separate JSON strings
     * rather than one array; an empty list gives an empty list, and a null element becomes "null".
     */
    public static final List<String> toJsonList(List<?> receiver, Gson gson) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Iterable iterable = receiver;
        Collection list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            list.add(gson.toJson(item));
        }
        return CollectionsKt.toList((List) list);
    }

    /**
     * Same rule as toJson$default: bit 1 of mask builds a pretty-printing Gson, and obj is not
     * read.
     */
    public static List toJsonList$default(List receiver, Gson gson, int mask, Object obj) {
        if ((mask & 1) != 0) {
            gson = new GsonBuilder().setPrettyPrinting().create();
            Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder().setPrettyPrinting().create()");
        }
        return toJsonList(receiver, gson);
    }


    public static final JSONObject toJsonObject(Object receiver, Gson gson) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        try {
            // Goes through JSON text, so only a receiver that Gson writes as a JSON object parses;
            // one written as an array or a quoted string makes JSONObject throw. Pretty-printing
            // whitespace does not change the result.
            return new JSONObject(gson.toJson(receiver));
        } catch (org.json.JSONException e) {
            // The checked JSONException is rethrown unchecked, keeping its message and cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }


    public static JSONObject toJsonObject$default(Object receiver, Gson gson, int mask, Object obj) {
        if ((mask & 1) != 0) {
            gson = new GsonBuilder().setPrettyPrinting().create();
            Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder().setPrettyPrinting().create()");
        }
        return toJsonObject(receiver, gson);
    }
}
