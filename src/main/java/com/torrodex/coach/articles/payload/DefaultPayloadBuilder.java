/*
 * Builds a JSON payload from a list and an optional ArticleRequest, or returns null when there is
 * nothing to send.
 */
package com.torrodex.coach.articles.payload;

import com.torrodex.coach.articles.request.ArticleRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultPayloadBuilder implements PayloadBuilder {
    @Override
    public JSONObject build(List list, ArticleRequest articleRequest) throws JSONException {

        if (list == null) return null;

        // Without a request the extra count is 0; otherwise the request derives it from the list
        // size.
        int rr = articleRequest == null ? 0 : articleRequest.computeExtraCount(list.size());

        // An empty list with a count of 2 still yields {"expl":[],"dxrl":2}; a count of 0 or below
        // leaves dxrl out.
        if (list.isEmpty() && rr <= 0) return null;

        final JSONObject mo = new JSONObject();
        mo.put("expl", new JSONArray(list));
        if (rr > 0) mo.put("dxrl", rr);

        return mo;
    }
}
