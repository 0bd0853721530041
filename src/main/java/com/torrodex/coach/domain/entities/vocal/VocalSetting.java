/*
 * Lists the vocal feedback settings, each with its setting key string, its default on/off value
 * and the Metric it announces, if any. Every constant but COACHING and ZONES names a Metric, and
 * the getters hand back the three values fixed at construction.
 */
package com.torrodex.coach.domain.entities.vocal;

import com.torrodex.coach.domain.Metric;

/**
 * This list contains all the settings and the corresponding metrics, if any
 */
public enum VocalSetting {
    /**
     * COACHING and ZONES are on by default, as are the two toggles of CoachingBundle.
     */
    COACHING("coaching_setting_key", true),
    ZONES("zones_setting_key", true),
    /**
     * Of the constants with a metric, only STOPWATCH, DISTANCE and SPEED_AVG are on by default.
     */
    STOPWATCH("stopwatch_setting_key", true, Metric.DURATION),
    DISTANCE("distance_setting_key", true, Metric.DISTANCE),
    SPEED_CURRENT("current_speed_setting_key", false, Metric.SPEED_CURRENT),
    SPEED_AVG("average_speed_setting_key", true, Metric.SPEED_AVG),
    SPEED_AVG_PER_KM("average_speed_per_km_setting_key", false, Metric.SPEED_AVG_LAST_KM),
    TEMP_CURRENT("current_temp_setting_key", false, Metric.PACE),
    TEMP_AVG("average_temp_setting_key", false, Metric.PACE_AVG),
    TEMP_AVG_PER_KM("average_temp_per_km_setting_key", false, Metric.PACE_AVG_LAST_KM),
    CALORIES("calories_setting_key", false, Metric.CALORIES),
    ALTITUDE("altitude_setting_key", false, Metric.ELEVATION),
    ALTITUDE_UP("altitude_up_setting_key", false, Metric.CUMUL_ELEVATION_GAIN),
    ALTITUDE_DOWN("altitude_down_setting_key", false, Metric.CUMUL_ELEVATION_LOSS),
    ASCEND_SPEED("ascend_speed_setting_key", false, Metric.SPEED_ASC),
    TIME("time_setting_key", false, Metric.TIME),
    HR_BPM("hr_bpm_setting_key", false, Metric.HEART_RATE_CURRENT),
    HR_PERCENT("hr_percent_setting_key", false, Metric.HEART_RATE_PERCENTAGE),
    HR_BPM_AVG_PER_KM("hr_bpm_per_km_setting_key", false, Metric.HEART_RATE_AVG_LAST_KM),
    HR_PERCENT_AVG_PER_KM("hr_percent_per_km_setting_key", false, Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM);

    /**
     * Null for COACHING and ZONES, so callers of getRelatedMetric must handle null.
     */
    private final Metric metric;
    private final boolean enabledByDefault;
    private final String settingKey;

    /**
     * Delegates with a null metric, so getRelatedMetric returns null for constants built this way.
     */
    VocalSetting(String key, boolean enabledByDefault) {
        this(key, enabledByDefault, null);
    }

    /**
     * Returns the flag given at construction; no stored user choice is read here.
     */
    public boolean getDefaultValue() {
        return enabledByDefault;
    }

    public Metric getRelatedMetric() {
        return metric;
    }

    /**
     * Returns the key string, not name(): DISTANCE gives "distance_setting_key".
     */
    public String getSettingName() {
        return settingKey;
    }

    VocalSetting(
            String settingKey,
            boolean enabledByDefault,
            Metric metricType
    ) {
        this.metric = metricType;
        this.settingKey = settingKey;
        this.enabledByDefault = enabledByDefault;
    }
}
