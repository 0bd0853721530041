/*
 * Converts a raw list into a JSONArray or a Map; both conversions may throw JSONException.
 */
package com.torrodex.coach.articles.json4;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public interface JsonListConverter {
    JSONArray toJsonArray(List items) throws JSONException;

    Map toMap(List items) throws JSONException;
}
