package com.torrodex.coach.domain.entities;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.utils.Pair;

import java.util.List;

/**
 * The values of several metrics taken at one time, keyed by metric id.
 */
public interface DCMeasureBundle {

    long getTime();

    boolean containsMetric(Metric metric);

    boolean containsMetricId(short id);

    Number getValueById(short metricId);

    Number getValueOf(Metric metric);

    Pair<Metric, Number> getAsPairOf(Metric metric);

    List<Short> getMetricIds();

    List<Metric> getMetrics();

    boolean hasMeasures();
}
