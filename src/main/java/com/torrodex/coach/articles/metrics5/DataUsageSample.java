/*
 * A data-usage reading with a long value and an optional long total, converted to and from JSON.
 * The total is written only when it is positive, and a missing total reads back as 0, so a total
 * of 0 and an absent total round-trip the same way.
 */
package com.torrodex.coach.articles.metrics5;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUsageSample extends Sample {

    private long value;
    private long total;

    public DataUsageSample(long value) {
        super();
        this.value = value;
    }

    private static DataUsageSample fromJson(JSONObject jsonObject) throws JSONException {
        DataUsageSample sample = new DataUsageSample(jsonObject.getLong("v"));
        // "total" is optional here, and when it is absent the field keeps its default 0.
        if (jsonObject.has("total")) sample.setTotal(jsonObject.getLong("total"));
        sample.setTimestamp(jsonObject.getDouble("t"));
        return sample;
    }

    static Queue fromJsonArray(JSONArray jsonArray) throws JSONException {
        Queue<DataUsageSample> queue = new ConcurrentLinkedQueue<>();

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonBatterySample = jsonArray.getJSONObject(i);
            queue.add(fromJson(jsonBatterySample));
        }

        return queue;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        JSONObject jsonObject = toJsonObject(value);
        // A total of 0 or less drops the key. For example, value 500 with total 0 writes only "t"
        // and "v", and parsing that gives total 0 again.
        if (total > 0) jsonObject.put("total", total);
        return jsonObject;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * The timestamp stays at Sample's default 0 until setTimestamp is called.
     */
    public DataUsageSample(long value, long total) {
        this.value = value;
        this.total = total;
    }
}
