/*
 * Turns a raw list of items into a JSON array.
 */
package com.torrodex.coach.articles.json2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public interface ItemSerializer {
    JSONArray toJsonArray(List items) throws JSONException;
}
