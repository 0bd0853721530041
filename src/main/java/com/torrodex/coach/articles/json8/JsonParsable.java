/*
 * Lets a type fill itself from a JSONObject and passes up any JSONException.
 */
package com.torrodex.coach.articles.json8;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParsable {
    void parseJson(JSONObject node) throws JSONException;
}
