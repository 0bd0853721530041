package com.torrodex.coach.domain.entities

import com.torrodex.coach.domain.Metric

/**
 * A value the user can put in a slot of the activity dashboard. The setting name is the one the
 * dashboard configuration and the stored dashboards use.
 */
enum class DashboardValueSetting(val metric: Metric) {
    DURATION(Metric.DURATION),
    TIME(Metric.TIME),
    DISTANCE(Metric.DISTANCE),
    PACE(Metric.PACE),
    SPEED_CURRENT(Metric.SPEED_CURRENT),
    SPEED_AVG(Metric.SPEED_AVG),
    CALORIES(Metric.CALORIES),
    HEART_RATE_CURRENT(Metric.HEART_RATE_CURRENT),
    HEART_RATE_AVG(Metric.HEART_RATE_AVG);

    val settingName: String get() = name

    companion object {
        /**
         * Null for an empty or unknown name (an empty slot).
         */
        @JvmStatic
        fun findByName(name: String): DashboardValueSetting? = values().firstOrNull { it.settingName == name }

        @JvmStatic
        fun findByMetric(metric: Metric): DashboardValueSetting? = values().firstOrNull { it.metric == metric }
    }
}
