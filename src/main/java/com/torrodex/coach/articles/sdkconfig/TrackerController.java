/*
 * Keeps the value read by V() in step with f(). A missing or blank value is filled in silently
 * through x1, while a differing value is overwritten and reported with AppTokenEvent.
 */
package com.torrodex.coach.articles.sdkconfig;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.articles.analyticsevents.EventDispatcher;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.settings.SettingsManager;
import kotlin.text.StringsKt;

public final class TrackerController {
    private final SettingsManager settings;

    public TrackerController(SettingsManager settingsManager) {
        this.settings = settingsManager;
    }

    private final void resetSettings() {
        SettingsManager settingsManager = this.settings;
        if (settingsManager != null) {
            // Null settings skip the write but the event is still sent; sync only calls this with
            // non-null settings.
            settingsManager.x1(settingsManager.f());
        }
        EventDispatcher.dispatchEvent(AnalyticsEvent.AppTokenEvent.INSTANCE);
    }

    public final void sync() {
        SettingsManager settingsManager = this.settings;
        if (settingsManager != null) {
            // Example: a V() of null or "  " writes f() with no event; V() "a" with f() "b" writes
            // "b" and dispatches; equal values do nothing.
            String storedValue = settingsManager.V();
            if (storedValue != null && !StringsKt.isBlank(storedValue)) {
                // Only a changed value is reset and reported
                if (!Intrinsics.areEqual(settingsManager.V(), settingsManager.f())) {
                    resetSettings();
                }
            } else {
                settingsManager.x1(settingsManager.f());
            }
        }
    }
}
