/*
 * Serializes StoredValue items into a JSON array of compact objects, one per item, in list order.
 */
package com.torrodex.coach.articles.json2;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.storage.StoredValue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
public class JsonItemSerializer implements ItemSerializer {

    @Override
    public JSONArray toJsonArray(List items) throws JSONException {
        JSONArray array = new JSONArray();
        // The raw list is cast to StoredValue elements; an element of any other type throws
        // ClassCastException during iteration.
        for (StoredValue value : (List<StoredValue>) items) {
            array.put(toJsonObject(value));
        }
        return array;
    }

    public JSONObject toJsonObject(StoredValue value) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("n", value.getName());
        jsonObject.put("st", value.getStartTime());
        jsonObject.put("dmus", value.getDurationMicros());

        // The att key is left out when the attributes are null or empty, so readers must treat it
        // as optional.
        if (value.getAttributes() != null && value.getAttributes().size() > 0) {
            jsonObject.put("att", new JSONObject(value.getAttributes()));
        }
        // bg is written for every item, even when false.
        jsonObject.put("bg", value.isBackground());
        return jsonObject;
    }
}
