package com.torrodex.coach.articles.instabug.tokenmapping;

import org.json.JSONObject;

/**
 * Interface to handle a feature flags response.
 */
public interface TokenMappingListener {

    /**
     * Handle feature flags response
     * @param config Feature flag response
     */
    void handleResponse(JSONObject config);
}
