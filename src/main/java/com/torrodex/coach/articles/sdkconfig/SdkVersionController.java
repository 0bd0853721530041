/*
 * Compares the value from E() with the incoming SDK version and dispatches SdkVersionEvent when
 * they differ, then writes a version through Q0.
 */
package com.torrodex.coach.articles.sdkconfig;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.articles.analyticsevents.EventDispatcher;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.settings.SettingsManager;

public final class SdkVersionController {
    private final SettingsManager settings;

    public SdkVersionController(SettingsManager settingsManager) {
        this.settings = settingsManager;
    }

    public final void applySdkVersion(String str) {
        Intrinsics.checkNotNullParameter(str, "inputSdkVersion");
        SettingsManager settingsManager = this.settings;
        if (settingsManager != null) {
            // A null E() dispatches nothing; for example, a stored X with an incoming Y dispatches
            // the event, while an incoming X does not.
            if (settingsManager.E() != null && !Intrinsics.areEqual(settingsManager.E(), str)) {
                EventDispatcher.dispatchEvent(AnalyticsEvent.SdkVersionEvent.INSTANCE);
            }
            // Runs whether or not the event fired; skipped entirely when settings are null.
            settingsManager.Q0("11.12.0");
        }
    }
}
