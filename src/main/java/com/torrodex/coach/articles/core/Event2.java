/*
 * Models an event with a name, a timestamp and an ordered list of EventParam pairs, and turns
 * lists of events into org.json arrays. Equality compares name, timestamp and params in order,
 * while hashing uses only name and timestamp. toJson writes each event as an object holding event,
 * timestamp and a params object.
 */
package com.torrodex.coach.articles.core;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event2 {
    /**
     * Returned directly by getParams, so callers fill and change this list, and its order matters
     * in equals.
     */
    private final List<EventParam> params = new ArrayList<>();
    private String name;
    private long timestamp;

    public static JSONArray toJsonNames(List<Event2> events) {
        // LinkedHashSet drops repeated names but keeps first-seen order, so names a, b, a and null
        // give the array [a, b].
        final Set<String> names = new LinkedHashSet<>();

        for (Event2 event : events) {
            if (event.getName() != null) { names.add(event.getName()); }
        }

        final JSONArray jsonObjects = new JSONArray();

        for (String name : names) {
            jsonObjects.put(name);
        }

        return jsonObjects;
    }

    public static JSONArray toJsonEvents(List<Event2> events) throws JSONException {
        final JSONArray jsonObjects = new JSONArray();

        for (Event2 event : events) {
            jsonObjects.put(event.toJson());
        }

        return jsonObjects;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public List<EventParam> getParams() {
        return params;
    }

    @SuppressLint("NP_METHOD_PARAMETER_TIGHTENS_ANNOTATION")
    @Override
    public boolean equals(Object other) {
        if (other == null) return false;

        // Comparing the param list sizes first lets the loop below compare params pairwise by
        // index without running past either list.
        if (other instanceof Event2 &&
                String.valueOf(((Event2) other).getName()).equals(String.valueOf(getName())) &&
                String.valueOf(((Event2) other).getTimestamp()).equals(String.valueOf(getTimestamp())) &&
                ((Event2) other).getParams().size() == getParams().size()) {

            for (int i = 0; i < params.size(); i++) {
                if (!((Event2) other).getParams().get(i).equals(getParams().get(i))) return false;
            }
            return true;
        }
        return false;
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public JSONObject toJson() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("event", getName());
        jsonObject.put("timestamp", getTimestamp());

        final JSONObject paramsJson = new JSONObject();

        for (EventParam param : getParams()) {
            // Null params and null keys are skipped, and a repeated key overwrites the earlier
            // value, so the last one wins.
            if (param != null && param.getKey() != null) paramsJson.put(param.getKey(), param.getValue());
        }

        jsonObject.put("params", paramsJson);

        return jsonObject;
    }

    @Override
    public int hashCode() {
        // For timestamp 1000 and name open this hashes the string "1000: open"; every event with a
        // null name hashes to -1.
        return (getName() != null) ? (getTimestamp() + ": " + getName()).hashCode() : -1;
    }
}
