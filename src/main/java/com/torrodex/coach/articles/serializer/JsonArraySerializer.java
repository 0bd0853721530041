/*
 * Contract for turning a list of objects into a JSON array.
 */
package com.torrodex.coach.articles.serializer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public interface JsonArraySerializer {
    public JSONArray toJsonArray(List objectList) throws JSONException;
}
