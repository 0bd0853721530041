/*
 * A battery reading made of a float level and a plugged flag. It is written out through Sample's
 * "t"/"v" object with an extra "plugged" key, and read back from a JSON array into a
 * ConcurrentLinkedQueue.
 */
package com.torrodex.coach.articles.metrics5;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatterySample extends Sample {

    private float level;
    private boolean plugged;

    public BatterySample(float level, boolean plugged) {
        super();
        this.level = level;
        this.plugged = plugged;
    }

    private static BatterySample fromJson(JSONObject jsonObject) throws JSONException {
        // "v" is read as a double and narrowed to float. A missing "v", "plugged" or "t" makes the
        // getter throw JSONException, which fromJsonArray passes up, so one bad entry fails the
        // whole array.
        BatterySample sample = new BatterySample((float) jsonObject.getDouble("v"), jsonObject.getBoolean("plugged"));
        sample.setTimestamp(jsonObject.getDouble("t"));
        return sample;
    }

    static Queue fromJsonArray(JSONArray jsonArray) throws JSONException {
        Queue<BatterySample> queue = new ConcurrentLinkedQueue<>();

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonBatterySample = jsonArray.getJSONObject(i);
            queue.add(fromJson(jsonBatterySample));
        }

        return queue;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        // Example: level 0.5, plugged, timestamp 12 gives t=12, v=0.5, plugged=true.
        JSONObject jsonObject = toJsonObject(level);
        jsonObject.put("plugged", plugged);
        return jsonObject;
    }
}
