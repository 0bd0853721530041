/*
 * True only when the feature-state lookup for the feature-requests key returns ENABLED; any other
 * state gives false.
 */
package com.torrodex.coach.articles.featurerequests2;

import com.torrodex.coach.articles.featureflags.FeatureFlags;
import com.torrodex.coach.articles.settings.FeatureState;

public abstract class FeatureRequestsGate {
    public static boolean isFeatureRequestsEnabled() {
        return FeatureFlags.getFeatureState("FEATURE_REQUESTS") == FeatureState.ENABLED;
    }
}
