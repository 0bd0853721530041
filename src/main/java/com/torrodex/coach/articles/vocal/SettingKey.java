package com.torrodex.coach.articles.vocal;

import com.torrodex.coach.articles.metrics.MetricType;

/**
 * This list contains all the settings and the corresponding metrics, if any
 */
public enum SettingKey {
    /**
     * Only COACHING, ZONES, STOPWATCH, DISTANCE and SPEED_AVG are enabled by default. COACHING and
     * ZONES have no metric.
     */
    COACHING("coaching_setting_key", true),
    ZONES("zones_setting_key", true),
    STOPWATCH("stopwatch_setting_key", true, MetricType.DURATION),
    DISTANCE("distance_setting_key", true, MetricType.DISTANCE),
    SPEED_CURRENT("current_speed_setting_key", false, MetricType.SPEED_CURRENT),
    SPEED_AVG("average_speed_setting_key", true, MetricType.SPEED_AVG),
    SPEED_AVG_PER_KM("average_speed_per_km_setting_key", false, MetricType.SPEED_AVG_LAST_KM),
    TEMP_CURRENT("current_temp_setting_key", false, MetricType.PACE),
    TEMP_AVG("average_temp_setting_key", false, MetricType.PACE_AVG),
    TEMP_AVG_PER_KM("average_temp_per_km_setting_key", false, MetricType.PACE_AVG_LAST_KM),
    CALORIES("calories_setting_key", false, MetricType.CALORIES),
    ALTITUDE("altitude_setting_key", false, MetricType.ELEVATION),
    ALTITUDE_UP("altitude_up_setting_key", false, MetricType.CUMUL_ELEVATION_GAIN),
    ALTITUDE_DOWN("altitude_down_setting_key", false, MetricType.CUMUL_ELEVATION_LOSS),
    ASCEND_SPEED("ascend_speed_setting_key", false, MetricType.SPEED_ASC),
    TIME("time_setting_key", false, MetricType.TIME),
    HR_BPM("hr_bpm_setting_key", false, MetricType.HEART_RATE_CURRENT),
    HR_PERCENT("hr_percent_setting_key", false, MetricType.HEART_RATE_PERCENTAGE),
    HR_BPM_AVG_PER_KM("hr_bpm_per_km_setting_key", false, MetricType.HEART_RATE_AVG_LAST_KM),
    HR_PERCENT_AVG_PER_KM("hr_percent_per_km_setting_key", false, MetricType.HEART_RATE_PERCENTAGE_AVG_LAST_KM);

    private final MetricType metric;
    private final boolean enabledByDefault;
    private final String settingKey;

    /**
     * Delegates with a null metric, so getMetric returns null for constants built this way.
     */
    SettingKey(String key, boolean enabledByDefault) {
        this(key, enabledByDefault, null);
    }

    public boolean getEnabledByDefault() {
        return enabledByDefault;
    }

    /**
     * Returns null for settings without a metric, such as COACHING and ZONES; callers must handle
     * that.
     */
    public MetricType getMetric() {
        return metric;
    }

    public String getSettingKey() {
        return settingKey;
    }

    /**
     * Declared after the two-argument form but used by it; every constant ends up here.
     */
    SettingKey(
            String settingKey,
            boolean enabledByDefault,
            MetricType metricType
    ) {
        this.metric = metricType;
        this.settingKey = settingKey;
        this.enabledByDefault = enabledByDefault;
    }
}
