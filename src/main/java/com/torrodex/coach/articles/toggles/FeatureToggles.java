/*
 * Lazily created singleton facade over feature settings. Debug level and timestamp go to
 * ToggleSettings and fall back to 0 when no settings instance exists. The store and sync checks
 * read ToggleStore flags, and the feature-request check combines three FeatureFlags queries.
 */
package com.torrodex.coach.articles.toggles;

import com.torrodex.coach.articles.flags.FeatureFlags;

public class FeatureToggles {
    private static FeatureToggles instance;

    private FeatureToggles() {
    }

    public static FeatureToggles getInstance() {
        if (instance == null) {
            instance = new FeatureToggles();
        }
        return instance;
    }

    /**
     * Does nothing when ToggleSettings has no instance.
     */
    public static void setDebugLevel(int debugLevel) {
        if (ToggleSettings.getInstance() == null) {
            return;
        }
        ToggleSettings.getInstance().setDebugLevel(debugLevel);
    }

    public static int getDebugLevel() {
        if (ToggleSettings.getInstance() == null) {
            return 0;
        }
        return ToggleSettings.getInstance().getDebugLevel();
    }

    /**
     * Also true when no settings instance exists, matching the 0 that getDebugLevel returns in
     * that case.
     */
    public static boolean isDebugLevelZero() {
        return ToggleSettings.getInstance() == null || ToggleSettings.getInstance().getDebugLevel() == 0;
    }

    public void setTimestamp(long timestamp) {
        if (ToggleSettings.getInstance() == null) {
            return;
        }
        ToggleSettings.getInstance().setTimestamp(timestamp);
    }

    public long getTimestamp() {
        if (ToggleSettings.getInstance() == null) {
            return 0L;
        }
        return ToggleSettings.getInstance().getTimestamp();
    }

    public boolean isStoreEnabled() {
        return ToggleStore.getInstance().isFeatureEnabled();
    }

    public boolean isFeatureRequestsEnabled() {
        // All three checks are always evaluated.
        boolean enabled = FeatureFlags.isFeatureEnabled("FEATURE_REQUESTS");
        boolean available = FeatureFlags.isFeatureAvailable("FEATURE_REQUESTS");
        boolean allowed = FeatureFlags.isFeatureAllowed("FEATURE_REQUESTS");
        // True only when the feature is enabled, available and allowed at once.
        return enabled && available && allowed;
    }

    /**
     * Returns ToggleStore's debugEnabled flag.
     */
    public boolean isSyncEnabled() {
        return ToggleStore.getInstance().isDebugEnabled();
    }
}
