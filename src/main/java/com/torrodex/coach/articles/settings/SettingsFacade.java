/*
 * Singleton front that forwards settings calls to two other singletons: queries about state go to
 * SettingsState, and recording calls go to SettingsStore. Each method looks up its target instance
 * on every call. When that instance is null, the method returns a fixed fallback or does nothing.
 * init swaps in a new facade and passes the context on to SettingsStore.
 */
package com.torrodex.coach.articles.settings;

import android.content.Context;
import android.text.Spanned;

import com.torrodex.coach.articles.core.Task;
import com.torrodex.coach.articles.instabug.report.ReproStepsMode;

import java.util.ArrayList;
import java.util.List;

// Singleton
public class SettingsFacade {

    // access
    public static void init(Context context) {
        // Replaces any facade made earlier by getInstance; the facade holds no instance fields, so
        // an old reference behaves the same as the new one.
        instance = new SettingsFacade();
        SettingsStore.init(context);
    }

    public static SettingsFacade getInstance() {
        // Creates the facade lazily when init has not run.
        if(instance == null) {
            instance = new SettingsFacade();
        }
        return instance;
    }

    /**
     * Missing state counts as allowed.
     */
    public boolean isAllowedOverall() {
        SettingsState state = SettingsState.getInstance();
        boolean allowed = true;
        if(state != null) {
            allowed = state.isAllowed();
        }
        return allowed;
    }

    /**
     * Unknown names count as zero, both here and in SettingsState.
     */
    public int getCounter(String name) {
        int count = 0;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            count = state.getCounter(name);
        }
        return count;
    }

    /**
     * Returns the state's own ToggleSettings object when state exists; otherwise a new object with
     * every switch on.
     */
    public ToggleSettings getToggles() {
        ToggleSettings toggles = new ToggleSettings();
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            toggles = state.getToggles();
        }
        return toggles;
    }

    public void setDelay(long delay) {
        SettingsStore recorder = SettingsStore.getInstance();
        if(recorder != null) {
            recorder.setDelay(delay);
        }
    }

    public void setFeature(String name, boolean value) {
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            state.setFeature(name, value);
        }
    }

    /**
     * Null when state is missing, and also when the state has no message.
     */
    public Spanned getMessage() {
        Spanned message = null;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            message = state.getMessage();
        }
        return message;
    }

    public void setTimeout(long timeout) {
        SettingsStore recorder = SettingsStore.getInstance();
        if(recorder != null) {
            recorder.setTimeout(timeout);
        }
    }

    /**
     * Unlike isAllowedOverall, the fallback here is false.
     */
    public boolean isFeatureEnabled(String feature) {
        boolean enabled = false;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            enabled = state.isFeatureEnabled(feature);
        }
        return enabled;
    }

    /**
     * DISABLED is the fallback both here and inside SettingsState.getMode when no mode is set.
     */
    public ReproStepsMode getStatus() {
        ReproStepsMode mode = ReproStepsMode.DISABLED;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            mode = state.getMode();
        }
        return mode;
    }

    public void logEvent(String data) {
        SettingsStore recorder = SettingsStore.getInstance();
        if(recorder != null) {
            recorder.logEvent(data);
        }
    }

    /**
     * Without state this returns a new empty list. With state it returns the state's own history
     * list, so changes made by the caller show up there.
     */
    public List getHistory() {
        List list = new ArrayList();
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            list = state.getHistory();
        }
        return list;
    }

    public void setLabel(String label) {
        SettingsStore recorder = SettingsStore.getInstance();
        if(recorder != null) {
            recorder.setLabel(label);
        }
    }

    public void setTracking(boolean enable) {
        SettingsStore recorder = SettingsStore.getInstance();
        if(recorder != null) {
            recorder.setTracking(enable);
        }
    }

    /**
     * Zero when there is no recorder.
     */
    public long getTotal() {
        SettingsStore recorder = SettingsStore.getInstance();
        return recorder == null ? 0 : recorder.getTotal();
    }

    public Task getCurrentTask() {
        Task task = null;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            task = state.getCurrentTask();
        }
        return task;
    }

    /**
     * Null when there is no recorder; getSessionId uses the same fallback.
     */
    public String getUserId() {
        SettingsStore recorder = SettingsStore.getInstance();
        return recorder == null ? null : recorder.getUserId();
    }

    public String getSessionId() {
        String id = null;
        SettingsStore recorder = SettingsStore.getInstance();
        if(recorder != null) {
            id = recorder.getSessionId();
        }
        return id;
    }

    /**
     * Unlike getHistory, the fallback here is null rather than an empty list.
     */
    public List getRecords() {
        List records = null;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            records = state.getRecords();
        }
        return records;
    }

    public long getLastUpdate() {
        long timestamp = 0L;
        SettingsStore recorder = SettingsStore.getInstance();
        if(recorder != null) {
            timestamp = recorder.getLastUpdate();
        }
        return timestamp;
    }

    /**
     * True if vibration, badge or alert is on; sound is never checked. Example: vibration false,
     * badge false, alert true gives true. Without state the answer is true, which matches the
     * all-true toggle defaults.
     */
    public boolean isAnyEnabled() {
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            return state.getToggles().getVibration()
                    || state.getToggles().getBadge() || state.getToggles().getAlert();
        }
        return true;
    }

    public boolean isActive() {
        boolean active = false;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            active = state.isActive();
        }
        return active;
    }

    public boolean isSilent() {
        // Missing state counts as silent, the same as the state's own initial value.
        boolean silent = true;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            silent = state.isMuted();
        }
        return silent;
    }

    public boolean isVisible() {
        // Missing state counts as visible.
        boolean visible = true;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            visible = state.isVisible();
        }
        return visible;
    }

    public boolean isPrompted() {
        SettingsStore recorder = SettingsStore.getInstance();
        // Missing recorder counts as already prompted.
        boolean prompted = true;
        if(recorder != null) {
            prompted = recorder.isPrompted();
        }
        return prompted;
    }

    public boolean isFrozen() {
        // Missing state counts as not frozen.
        boolean frozen = false;
        SettingsState state = SettingsState.getInstance();
        if(state != null) {
            frozen = state.isFrozen();
        }
        return frozen;
    }

    // fields
    private static SettingsFacade instance;

    // init
    private SettingsFacade() {

    }
}
