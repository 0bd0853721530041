/*
 * Reacts to a feature flags response by turning token mapping on or off. Mapping is turned on and
 * a fetch is started only when the "INSTABUG" flag is enabled, the response sets "token_mapping"
 * true, and mapping is not already enabled. It is turned off and the token cleared when the
 * response does not allow mapping and mapping is currently enabled.
 */
package com.torrodex.coach.articles.instabug.tokenmapping;

import com.torrodex.coach.articles.core.FeatureFlagRegistry;

import org.json.JSONObject;

/**
 * Applies the token mapping flag of a feature flags response.
 */
public final class TokenMappingResponseProcessor implements TokenMappingListener {

    @Override
    public void handleResponse(final JSONObject config) {
        final boolean isInstabugEnable = FeatureFlagRegistry.getInstance().isFeatureEnabled("INSTABUG");
        final boolean tokenIsMappable = config != null && config.optBoolean("token_mapping", false);
        final boolean tokenIsMapped = TokenMappingModule.getTokenMappingConfigs().isTokenMappingEnabled();

        // Mapping must be enabled before execute, because applyMappedToken discards tokens while
        // mapping is disabled.
        if (isInstabugEnable && tokenIsMappable && !tokenIsMapped) {
            /* We enable token mapping and fetch mapped token from server */
            TokenMappingModule.getTokenMappingConfigs().setTokenMappingEnabled(true);
            TokenMappingModule.createMappedTokenFetcher().execute();
        } else if (!tokenIsMappable && tokenIsMapped) {
            TokenMappingModule.getTokenMappingConfigs().setTokenMappingEnabled(false);
            TokenMappingModule.getTokenMappingConfigs().setMappedAppToken("");
        }
    }
}
