/*
 * Declares four public Metric constants; each is assigned from the one before, so all four resolve
 * to Metric.DURATION.
 */
package com.torrodex.coach.articles.training;

import com.torrodex.coach.domain.Metric;

// utility class

public class MetricDefaults {
    public static final Metric firstMetric = Metric.DURATION;
    public static final Metric secondMetric = firstMetric;
    public static final Metric thirdMetric = secondMetric;
    public static final Metric fourthMetric = thirdMetric;
}
