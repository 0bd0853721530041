/*
 * Process-wide singleton holding two boolean flags, both starting true. getInstance creates the
 * instance on its first call while holding the ToggleStore class monitor, so concurrent first
 * calls share one instance.
 */
package com.torrodex.coach.articles.toggles;

public class ToggleStore {
    private static ToggleStore instance;
    private boolean debugEnabled = true;
    private boolean featureEnabled = true;

    private ToggleStore() {
    }

    public static synchronized ToggleStore getInstance() {
        ToggleStore toggleStore;
        synchronized (ToggleStore.class) {
            if (instance == null) {
                instance = new ToggleStore();
            }
            toggleStore = instance;
        }
        return toggleStore;
    }

    public boolean isFeatureEnabled() {
        return this.featureEnabled;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }
}
