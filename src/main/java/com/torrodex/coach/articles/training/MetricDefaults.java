package com.torrodex.coach.articles.training;

import com.torrodex.coach.articles.metrics.MetricType;

// utility class

public class MetricDefaults {
    /**
     * Each constant copies the previous one, so changing firstMetric changes all four.
     */
    public static final MetricType firstMetric = MetricType.DURATION;
    public static final MetricType secondMetric = firstMetric;
    public static final MetricType thirdMetric = secondMetric;
    public static final MetricType fourthMetric = thirdMetric;
}
