/*
 * A sample holding a single string, written as just "t" and "v" and read back from a JSON array
 * into a ConcurrentLinkedQueue.
 */
package com.torrodex.coach.articles.metrics5;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringSample extends Sample {

    private String value;

    public StringSample(String value) {
        super();
        this.value = value;
    }

    private static StringSample fromJson(JSONObject jsonObject) throws JSONException {
        // getString requires "v" and turns non-string values into strings, so {"v":5,"t":1} reads
        // as "5". A missing key throws and fails the whole fromJsonArray call.
        StringSample sample = new StringSample(jsonObject.getString("v"));
        sample.setTimestamp(jsonObject.getDouble("t"));
        return sample;
    }

    static Queue fromJsonArray(JSONArray jsonArray) throws JSONException {
        Queue<StringSample> queue = new ConcurrentLinkedQueue<>();

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonBatterySample = jsonArray.getJSONObject(i);
            queue.add(fromJson(jsonBatterySample));
        }

        return queue;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        // A null value leaves "v" out of the object.
        return toJsonObject(value);
    }
}
