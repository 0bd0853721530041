package com.torrodex.coach.articles.jsonresult;

import com.torrodex.coach.articles.core2.t;

import org.json.JSONException;

public interface JsonResultSource {
    /**
     * Callers must handle JSONException, since building the result may fail.
     */
    t getResult() throws JSONException;
}
