/*
 * Bridges Kotlin collections and org.json types. A list of strings becomes a JSONArray, and a
 * JSONObject's top-level entries are copied into a map in key order.
 */
package com.torrodex.coach.articles.coreutil;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtilsKt {
    public static final JSONArray toJsonArray(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return new JSONArray(list);
    }

    public static final Map<String, Object> toMap(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        // LinkedHashMap keeps entries in the order keys() returns them.
        Map<String, Object> linkedHashMap = new LinkedHashMap<>();
        Iterator<String> keys = jsonObject.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "this.keys()");
        while (keys.hasNext()) {
            String next = keys.next();
            Intrinsics.checkNotNullExpressionValue(next, "key");
            // The copy is shallow: nested JSONObject or JSONArray values stay as org.json objects,
            // and a JSON null stays as JSONObject.NULL.
            linkedHashMap.put(next, jsonObject.get(next));
        }
        return linkedHashMap;
    }
}
