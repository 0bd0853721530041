/*
 * Process-wide settings holder, created lazily on the first getInstance call, that exposes
 * counters, toggles, a message, a mode, history, records and status flags. Feature flag reads and
 * writes go to the FeatureToggles singleton, so both classes share one flag map. getInstance never
 * returns null.
 */
package com.torrodex.coach.articles.settings;

import android.annotation.SuppressLint;
import android.text.Spanned;

import com.torrodex.coach.articles.core.FeatureState;
import com.torrodex.coach.articles.core.Task;
import com.torrodex.coach.articles.instabug.report.ReproStepsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Singleton

public class SettingsState {

    // access
    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    public static synchronized SettingsState getInstance() {
        // getInstance is synchronized, so the null check and the creation happen as one step and
        // concurrent first calls all get the same instance.
        if(instance == null) {
            createInstance();
        }
        return instance;
    }

    private static void createInstance() {
        instance = new SettingsState();
    }

    public int getCounter(String name) {
        // A name with no stored count reads as zero; for example, getCounter("x") on an empty map
        // returns 0.
        Integer count = counters.get(name);
        return count != null ? count : 0;
    }

    public ToggleSettings getToggles() {
        return toggles;
    }

    public void setFeature(String name, boolean value) {
        featureFlags.setFeature(name, value);
    }

    public Spanned getMessage() {
        return message;
    }

    public boolean isFeatureEnabled(String feature) {
        return featureFlags.isFeatureEnabled(feature);
    }

    ReproStepsMode getMode() {
        // A null mode is mapped to DISABLED, so this getter never returns null.
        return mode == null ? ReproStepsMode.DISABLED : mode;
    }

    public List getHistory() {
        return history;
    }

    public Task getCurrentTask() {
        return null;
    }

    public List getRecords() {
        return records;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isMuted() {
        return silent;
    }

    public boolean isVisible() {
        return visible;
    }

    boolean isFrozen() {
        return frozen;
    }

    public boolean isAllowed() {
        return allowed;
    }

    // fields
    private static SettingsState instance;

    /**
     * Initial status: inactive, unfrozen, visible, silent and allowed.
     */
    private boolean active = false;

    private Spanned message;

    private boolean frozen = false;

    private List records;

    private ReproStepsMode mode;

    private FeatureState level = FeatureState.ENABLED;

    private boolean visible = true;

    private boolean silent = true;

    private boolean allowed = true;

    private ToggleSettings toggles = new ToggleSettings();

    private List history = new ArrayList();

    /**
     * Takes the FeatureToggles singleton at construction, so flags set through either class end up
     * in the same map.
     */
    private FeatureToggles featureFlags = FeatureToggles.getInstance();
    private final Map<String, Integer> counters = new HashMap<>();

    // init
    private SettingsState() {

    }

}
