// Stand-in for Huawei AppGallery Connect Remote Configuration's AGConnectConfig: defaults and applied values; a fetch reads the values that the local servers ("coach.servers") publish, and fails without them (offline).
package com.huawei.agconnect.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import org.json.JSONObject;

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

    /**
     * The interval is ignored in this stub, while the real client fetches from AppGallery Connect
     * and honors it.
     */
    public Task<ConfigValues> fetch(long intervalSeconds) {
        String servers = System.getProperty("coach.servers");
        if (servers == null) {
            return Tasks.forException(new IllegalStateException("HMS not available"));
        }
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            try (InputStream in = new URL(servers + "/agconnect/remote_config").openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
                return new ConfigValues(values);
            }
        });
    }

    /**
     * Also marks the values as last fetched, so loadLastFetched sees only applied values; the real
     * client keeps fetched values there before any apply.
     */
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
