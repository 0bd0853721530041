/*
 * Writes an incoming integer level through p1 and dispatches OsVersionEvent only when w0() is true
 * and L() differs from the new value.
 */
package com.torrodex.coach.articles.sdkconfig;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.articles.analyticsevents.EventDispatcher;
import com.torrodex.coach.articles.settings.SettingsManager;

public final class LogLevelController {
    private final SettingsManager settings;

    public LogLevelController(SettingsManager settingsManager) {
        this.settings = settingsManager;
    }

    private final void resetLevel(int i) {
        SettingsManager settingsManager = this.settings;
        if (settingsManager != null) {
            settingsManager.p1(i);
        }
        // Sent even when settings are null, although applyLevel only calls this with non-null
        // settings.
        EventDispatcher.dispatchEvent(AnalyticsEvent.OsVersionEvent.INSTANCE);
    }

    public final void applyLevel(int i) {
        SettingsManager settingsManager = this.settings;
        if (settingsManager != null) {
            // Example: if w0() is false, i is stored without an event; if w0() is true, L() is 2
            // and i is 3, then 3 is stored and the event is dispatched; with i equal to 2, nothing
            // happens.
            if (!settingsManager.w0()) {
                settingsManager.p1(i);
            } else if (settingsManager.L() != i) {
                resetLevel(i);
            }
        }
    }
}
