/*
 * Reports on/off states for several optional app features, plus a string feature tag.
 */
package com.torrodex.coach.articles.session10;

public interface FeatureToggles {
    boolean isAnalyticsEnabled();
    boolean isCrashReportingEnabled();
    boolean isPushEnabled();
    boolean isDarkModeEnabled();
    boolean isOfflineModeEnabled();
    String getFeatureTag();
}
