// Stand-in for Huawei AppGallery Connect Remote Configuration's AGConnectConfig: defaults and applied values; a fetch fails (offline, no HMS Core).
package com.huawei.agconnect.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class AGConnectConfig {

    private static final AGConnectConfig INSTANCE = new AGConnectConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private ConfigValues applied;
    private ConfigValues lastFetched;

    public static AGConnectConfig getInstance() {
        return INSTANCE;
    }

    public void setDeveloperMode(boolean developerMode) {
        // No server to talk to, so fetch intervals don't matter here.
    }

    public void applyDefault(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    public Task<ConfigValues> fetch(long intervalSeconds) {
        return Tasks.forException(new IllegalStateException("HMS not available"));
    }

    public void apply(ConfigValues values) {
        applied = values;
        lastFetched = values;
    }

    /** The values of the last successful fetch, or null when none came. */
    public ConfigValues loadLastFetched() {
        return lastFetched;
    }

    public String getValueAsString(String key) {
        if (applied != null && applied.values.containsKey(key)) {
            return applied.values.get(key);
        }
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public boolean getValueAsBoolean(String key) {
        String value = getValueAsString(key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
