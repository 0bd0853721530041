package com.torrodex.coach.articles.json5;

import com.torrodex.coach.articles.session.SessionDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns session details into a json object; implementations return null for null details.
 */
public interface JsonConvertible {
    /**
     * @param details details to convert to a json object.
     * @return json representation of the details, or null if the details are null.
     * @throws JSONException if a value cannot be written to the json object.
     */
    JSONObject toJson(SessionDetails details) throws JSONException;
}
