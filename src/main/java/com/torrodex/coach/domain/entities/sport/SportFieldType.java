package com.torrodex.coach.domain.entities.sport;

import com.torrodex.coach.domain.Metric;

/**
 * Maps each summary value to its Metric; CUMUL_PLUS is elevation gain and CUMUL_MINUS is
 * elevation loss.
 */
public enum SportFieldType {
    DISTANCE(Metric.DISTANCE),
    CUMUL_PLUS(Metric.CUMUL_ELEVATION_GAIN),
    CUMUL_MINUS(Metric.CUMUL_ELEVATION_LOSS),
    CALORIES(Metric.CALORIES),
    HEART_RATE(Metric.HEART_RATE_AVG);

    final Metric metric;

    SportFieldType(Metric metric) {
        this.metric = metric;
    }

    public Metric getMetric() {
        return metric;
    }
}
