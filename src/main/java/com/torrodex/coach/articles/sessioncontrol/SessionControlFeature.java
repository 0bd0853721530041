/*
 * Feature switch for manual session control that can be updated from remote configuration.
 */
package com.torrodex.coach.articles.sessioncontrol;

import org.json.JSONObject;

public interface SessionControlFeature {
    boolean isEnabled();

    void applyRemoteConfig(JSONObject remoteConfig);
}
