/*
 * Turns SessionDetails into a JSON object: memory usage under dmus, start time under st, the tag
 * under t when present and the settings under stgs when present. Null details give null.
 */
package com.torrodex.coach.articles.json5;

import com.torrodex.coach.articles.session.SessionDetails;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportJsonConverter implements JsonConvertible {

    @Override
    public JSONObject toJson(SessionDetails details) throws JSONException {
        if (details == null) {
            return null;
        }
        String tag = details.getTag();
        Map<?, ?> settings = details.getSettings();
        JSONObject detailsJsonObject = new JSONObject();
        detailsJsonObject.put("dmus", details.getDeviceMemoryUsage());
        detailsJsonObject.put("st", details.getStartTime());
        if (tag != null) {
            detailsJsonObject.put("t", tag);
        }
        if (settings != null) {
            JSONObject sttJsonObject = new JSONObject();
            // Each value is wrapped in a one-element array, so settings {mode=true} become
            // "stgs":{"mode":[true]}. Keys are cast to String, so a non-String key throws
            // ClassCastException.
            for (Map.Entry<?, ?> e : settings.entrySet()) {
                final JSONArray jsArr = new JSONArray();
                jsArr.put(e.getValue());
                sttJsonObject.put((String) e.getKey(), jsArr);
            }
            detailsJsonObject.put("stgs", sttJsonObject);
        }
        return detailsJsonObject;
    }
}
