/*
 * Base for timestamped samples. Each subclass provides toJson, usually by extending toJsonObject,
 * which writes the timestamp under "t" and the sample's value under "v". toJsonArray turns any
 * collection of samples into a JSON array in iteration order.
 */
package com.torrodex.coach.articles.metrics5;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Sample implements Serializable {

    /**
     * Defaults to 0.0 until setTimestamp is called.
     */
    private double timestamp;

    public static JSONArray toJsonArray(@NotNull Collection samples) throws JSONException {
        final JSONArray jsonArray = new JSONArray();
        final ConcurrentLinkedQueue<Sample> sampleQueue;

        // A ConcurrentLinkedQueue is iterated in place, because its weakly consistent iterator
        // does not throw ConcurrentModificationException. Any other collection is first copied
        // into a new queue, so only the copy is walked.
        if (samples instanceof ConcurrentLinkedQueue) {
            sampleQueue = (ConcurrentLinkedQueue<Sample>) samples;
        } else {
            sampleQueue = new ConcurrentLinkedQueue<>(samples);
        }

        for (Sample sample : sampleQueue) {
            if (sample != null) jsonArray.put(sample.toJson());
        }

        return jsonArray;
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    @NotNull
    JSONObject toJsonObject(@Nullable Object value) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("t", timestamp);
        // org.json removes the key when the value is null, so a null value produces only {"t":
        // timestamp}.
        jsonObject.put("v", value);
        return jsonObject;
    }

    abstract JSONObject toJson() throws JSONException;

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
