/*
 * Backs the event filter with stored preferences: the allow-list comes from the "allow_list"
 * string set, and the enabled flag comes from SettingsManager.p0 with the SDK_EVENTS key.
 */
package com.torrodex.coach.articles.eventfilter;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.settings.SettingsManager;

import java.util.Set;

public final class SharedPrefsEventFilter implements EventFilter {
    private final SharedPreferences preferences;
    private final SettingsManager settings;

    public SharedPrefsEventFilter(SettingsManager settingsManager, SharedPreferences sharedPreferences) {
        // Only the settings manager is null-checked here; preferences may be null, and then
        // getAllowList returns null.
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        this.settings = settingsManager;
        this.preferences = sharedPreferences;
    }

    @Override
    public Set getAllowList() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            // Returns null rather than an empty set when the key is absent, so callers must
            // null-check; the SharedPreferences contract forbids modifying the returned set.
            return sharedPreferences.getStringSet("allow_list", null);
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Passes SDK_EVENTS and false to p0 and returns its result unchanged.
        return this.settings.p0("SDK_EVENTS", false);
    }
}
