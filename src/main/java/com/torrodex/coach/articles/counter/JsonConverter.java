package com.torrodex.coach.articles.counter;

import org.json.JSONObject;

/**
 * A common pattern is a data class that wants to translate itself into a JSON notation and compose from one.
 */
public interface JsonConverter {

    /**
     * Writes into the given object instead of returning a new one.
     */
    void toJson(JSONObject json);

    void fromJson(JSONObject json);
}
