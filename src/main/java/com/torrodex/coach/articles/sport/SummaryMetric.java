package com.torrodex.coach.articles.sport;

import com.torrodex.coach.articles.metrics.MetricType;

/**
 * Maps each summary value to its MetricType; CUMUL_PLUS is elevation gain and CUMUL_MINUS is
 * elevation loss.
 */
public enum SummaryMetric {
    DISTANCE(MetricType.DISTANCE),
    CUMUL_PLUS(MetricType.CUMUL_ELEVATION_GAIN),
    CUMUL_MINUS(MetricType.CUMUL_ELEVATION_LOSS),
    CALORIES(MetricType.CALORIES),
    HEART_RATE(MetricType.HEART_RATE_AVG);

    final MetricType metric;

    SummaryMetric(MetricType metric) {
        this.metric = metric;
    }

    public MetricType getMetric() {
        return metric;
    }
}
