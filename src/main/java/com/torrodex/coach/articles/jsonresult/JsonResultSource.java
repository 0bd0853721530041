/*
 * Supplies a kotlin Pair result and may throw JSONException while producing it.
 */
package com.torrodex.coach.articles.jsonresult;

import kotlin.Pair;

import org.json.JSONException;

public interface JsonResultSource {
    Pair getResult() throws JSONException;
}
