/*
 * Maps each metric type to a domain Metric and a human-readable label, and finds a type again from
 * either one. Every constant names a distinct Metric and a label that no other constant shares,
 * even ignoring case, so each lookup can match at most one constant.
 */
package com.torrodex.coach.articles.activity3;

import com.torrodex.coach.domain.utils.LambdaUtils;

public enum MetricType {
    STOPWATCH(com.torrodex.coach.domain.Metric.DURATION, "Stopwatch"),
    CLOCK(com.torrodex.coach.domain.Metric.TIME, "Time"),
    DISTANCE(com.torrodex.coach.domain.Metric.DISTANCE, "Distance"),
    SPEED(com.torrodex.coach.domain.Metric.SPEED_CURRENT, "Speed"),
    PACE(com.torrodex.coach.domain.Metric.PACE, "Pace"),
    SPEED_AVG(com.torrodex.coach.domain.Metric.SPEED_AVG, "Avg Speed"),
    PACE_AVG(com.torrodex.coach.domain.Metric.PACE_AVG, "Avg Pace"),
    CALORIES(com.torrodex.coach.domain.Metric.CALORIES, "Calories"),
    HR_PERCENT(com.torrodex.coach.domain.Metric.HEART_RATE_PERCENTAGE, "Hr percents"),
    HR_BPM(com.torrodex.coach.domain.Metric.HEART_RATE_CURRENT, "Hr bpm"),
    HR_AVG(com.torrodex.coach.domain.Metric.HEART_RATE_AVG, "Avg Hr bpm"),
    ALTITUDE(com.torrodex.coach.domain.Metric.ELEVATION, "Altitude"),
    UPHILL(com.torrodex.coach.domain.Metric.CUMUL_ELEVATION_GAIN, "Uphill"),
    DOWNHILL(com.torrodex.coach.domain.Metric.CUMUL_ELEVATION_LOSS, "Downhill"),

    HR_AVG_LAST_KM(com.torrodex.coach.domain.Metric.HEART_RATE_AVG_LAST_KM, "Avg HR. Last km"),
    HR_PERCENT_AVG_LAST_KM(com.torrodex.coach.domain.Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM, "Avg Hr percents. Last km"),
    SPEED_AVG_LAST_KM(com.torrodex.coach.domain.Metric.SPEED_AVG_LAST_KM, "Avg Speed. Last km"),
    PACE_AVG_LAST_KM(com.torrodex.coach.domain.Metric.PACE_AVG_LAST_KM, "Avg Pace. Last km"),

    // Ascent stats
    ASCEND_SPEED(com.torrodex.coach.domain.Metric.SPEED_ASC, "Ascending speed");

    private final String label;
    private final com.torrodex.coach.domain.Metric metric;

    /**
     * Takes the Metric first and the label second, the same order used in each constant above.
     */
    private MetricType(com.torrodex.coach.domain.Metric metric, String label) {
        this.label = label;
        this.metric = metric;
    }

    public static MetricType ofMetric(final com.torrodex.coach.domain.Metric metric) {
        // Scans all constants and compares the stored Metric by reference; findInArray decides
        // what is returned when nothing matches.
        return LambdaUtils.findInArray(values(), metricType -> metricType.metric == metric);
    }

    public static MetricType ofLabel(String label) {
        // Matching ignores case, so "avg pace" finds PACE_AVG; a null label throws
        // NullPointerException, since equalsIgnoreCase is called on it.
        return LambdaUtils.findInArray(values(), metricType -> label.equalsIgnoreCase(metricType.label));
    }

    public com.torrodex.coach.domain.Metric getMetric() {
        return metric;
    }

    public String getLabel() {
        return label;
    }
}
