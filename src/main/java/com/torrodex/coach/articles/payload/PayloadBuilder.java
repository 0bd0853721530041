/*
 * Contract for turning a list and an ArticleRequest into a JSON object; the default implementation
 * may return null.
 */
package com.torrodex.coach.articles.payload;

import com.torrodex.coach.articles.request.ArticleRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface PayloadBuilder {
    JSONObject build(List list, ArticleRequest articleRequest) throws JSONException;
}
