/*
 * Declares one contract that turns a raw list of assets and an article request into a JSONObject.
 */
package com.torrodex.coach.articles.json3;

import com.torrodex.coach.articles.request.ArticleRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonBuilder {
    public JSONObject build(List assets, ArticleRequest articleRequest) throws JSONException;
}
