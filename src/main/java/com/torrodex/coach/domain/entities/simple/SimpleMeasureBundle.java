/*
 * Holds metric values keyed by short metric id together with one time, and gives new bundles
 * rather than changing itself once built. The constructor copies the map into a LinkedHashMap, so
 * the caller's map isn't shared and ids keep insertion order. Factories without a time use
 * NO_TIME. copyFilterNot and concatWithMeasuresFrom each build a new bundle, and
 * SimpleActivity.concatSummary chains them to merge a bundle into its summary.
 */
package com.torrodex.coach.domain.entities.simple;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.utils.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Measures keyed by metric id, taken at one time (the clock time of the measure they were built
 * from, in milliseconds; -1 when not known).
 */
public class SimpleMeasureBundle implements DCMeasureBundle {

    /**
     * Turns a measure into the number that ofMeasure stores for it.
     */
    public interface ValueExtractor {
        Number valueOf(DCMeasure measure);
    }

    private static final long NO_TIME = -1L;

    private final long time;
    private final Map<Short, Number> values;

    public SimpleMeasureBundle(long time, Map<Short, Number> values) {
        this.time = time;
        this.values = new LinkedHashMap<>(values);
    }

    public static SimpleMeasureBundle empty() {
        return new SimpleMeasureBundle(NO_TIME, new LinkedHashMap<>());
    }

    public static SimpleMeasureBundle ofValues(Map<Short, Number> values) {
        return new SimpleMeasureBundle(NO_TIME, values);
    }

    public static SimpleMeasureBundle ofValues(Map<Short, Number> values, long time) {
        return new SimpleMeasureBundle(time, values);
    }

    public static SimpleMeasureBundle ofValues(Map<Short, Number> values, int time) {
        // The int time is widened to long, so it gives the same bundle as the long overload for
        // the same value.
        return new SimpleMeasureBundle(time, values);
    }

    public static SimpleMeasureBundle ofValue(short metricId, Number value) {
        return ofValue(metricId, value, NO_TIME);
    }

    public static SimpleMeasureBundle ofValue(short metricId, Number value, long time) {
        Map<Short, Number> values = new LinkedHashMap<>();
        values.put(metricId, value);
        return new SimpleMeasureBundle(time, values);
    }

    /**
     * One measure at its own time, its value given by the extractor (e.g. a duration in seconds).
     */
    public static SimpleMeasureBundle ofMeasure(DCMeasure measure, ValueExtractor valueExtractor) {
        // Keys the value by the measure's metric id and takes the measure's time instead of
        // NO_TIME.
        return ofValue(measure.getMetric().getId(), valueExtractor.valueOf(measure), measure.getTime());
    }

    /**
     * A copy of the bundle without the given metrics.
     */
    public static SimpleMeasureBundle copyFilterNot(DCMeasureBundle bundle, Collection<Metric> excluded) {
        Map<Short, Number> values = new LinkedHashMap<>();
        for (Short id : bundle.getMetricIds()) {
            Metric metric = Metric.findById(id);
            // Ids with no known Metric are always kept, since there is nothing to match in
            // excluded; e.g. {DISTANCE, CALORIES} without [CALORIES] gives {DISTANCE} at the same
            // time.
            if (metric == null || !excluded.contains(metric)) {
                values.put(id, bundle.getValueById(id));
            }
        }
        return new SimpleMeasureBundle(bundle.getTime(), values);
    }

    /**
     * This bundle with the measures of other that it lacks; its own values and time are kept.
     */
    public SimpleMeasureBundle concatWithMeasuresFrom(DCMeasureBundle other) {
        Map<Short, Number> merged = new LinkedHashMap<>(values);
        for (Short id : other.getMetricIds()) {
            // Only ids absent here are added, so e.g. this {A:1} at time 5 with other {A:2, B:3}
            // at time 9 gives {A:1, B:3} at time 5.
            if (!merged.containsKey(id)) {
                merged.put(id, other.getValueById(id));
            }
        }
        return new SimpleMeasureBundle(time, merged);
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public boolean containsMetric(Metric metric) {
        return values.containsKey(metric.getId());
    }

    @Override
    public boolean containsMetricId(short id) {
        return values.containsKey(id);
    }

    @Override
    public Number getValueById(short metricId) {
        return values.get(metricId);
    }

    @Override
    public Number getValueOf(Metric metric) {
        return values.get(metric.getId());
    }

    @Override
    public Pair<Metric, Number> getAsPairOf(Metric metric) {
        Number value = getValueOf(metric);
        // Null when the metric is absent, rather than a pair holding null.
        return value == null ? null : Pair.of(metric, value);
    }

    @Override
    public List<Short> getMetricIds() {
        // A fresh list, so changing it leaves the bundle's map untouched.
        return new ArrayList<>(values.keySet());
    }

    @Override
    public List<Metric> getMetrics() {
        List<Metric> metrics = new ArrayList<>();
        for (Short id : values.keySet()) {
            Metric metric = Metric.findById(id);
            // Ids without a known Metric are dropped, so this list can be shorter than
            // getMetricIds.
            if (metric != null) metrics.add(metric);
        }
        return metrics;
    }

    @Override
    public boolean hasMeasures() {
        return !values.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SimpleMeasureBundle)) return false;
        SimpleMeasureBundle that = (SimpleMeasureBundle) o;
        // Map equality ignores entry order, so bundles built in different orders with the same
        // time and values are equal.
        return time == that.time && values.equals(that.values);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal bundles get equal hashes.
        return 31 * Long.hashCode(time) + values.hashCode();
    }

    @Override
    public String toString() {
        return "SimpleMeasureBundle{time=" + time + ", values=" + values + '}';
    }
}
