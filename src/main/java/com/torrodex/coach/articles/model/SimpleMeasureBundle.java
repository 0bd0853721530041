/*
 * Holds metric values keyed by their short codes, together with one time, where -1 marks a bundle
 * with no time of its own. Static factories build bundles from another DCMeasureBundle, from a
 * list of metrics, from a single or computed value, or from a raw map. merge overlays one bundle
 * on another and returns a new instance. Lookups by Metric go through the metric's id, so
 * getValue, contains and getEntry all resolve against the same code map.
 */
package com.torrodex.coach.articles.model;

import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.articles.functions.Function2;
import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.Pair;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleMeasureBundle implements
        DCMeasureBundle {

    public static final Logger LOG = LoggerFactory.getLogger("SimpleMeasureBundle");

    private long time;

    /**
     * The constructor, fromMap and fromMapAt keep the passed map by reference. copyOf, fromCodes,
     * merge and the single-value factories build their own HashMap.
     */
    private Map<Short, Number> values;

    public SimpleMeasureBundle(long time, Map<Short, Number> values) {
        this.time = time;
        this.values = values;
    }

    private static HashMap<Short, Number> copyMeasures(DCMeasureBundle activitySummary) {
        // Takes every code the source reports along with its value, so the copy has the same codes
        // even where a value is null.
        final HashMap<Short, Number> measures = new HashMap<>();

        for (Short measureCode : activitySummary.getCodes()) {
            measures.put(measureCode, activitySummary.getValueByCode(measureCode));
        }
        return measures;
    }

    /**
     * Codes that Metric.fromCode does not map are dropped too, because getMetricTypes filters
     * out null types.
     */
    public static SimpleMeasureBundle filterMeasures(DCMeasureBundle summary, List<Metric> unwantedMeasures) {
        final List<Metric> measures = summary.getMetricTypes();
        final List<Metric> filteredMeasureTypes = LambdaUtils
                .filterNot(measures, unwantedMeasures::contains);
        return SimpleMeasureBundle.fromCodes(summary, filteredMeasureTypes);
    }

    public static SimpleMeasureBundle fromCodes(DCMeasureBundle activitySummary, List<Metric> measureCodes) {
        final HashMap<Short, Number> measures = new HashMap<>();

        for (Metric measureCode : measureCodes) {
            // Each requested metric gets a key even when the source has no value for it. The
            // stored value is then whatever getValue returned, such as null from a
            // SimpleMeasureBundle source.
            measures.put(measureCode.getId(), activitySummary.getValue(measureCode));
        }
        return new SimpleMeasureBundle(activitySummary.getTime(), measures);
    }

    public static SimpleMeasureBundle empty() {
        // The new empty map gets time -1, which merge treats as having no time.
        return fromMap(new HashMap<>());
    }

    private static Boolean isPresent(Metric measureType) throws Exception {
        return measureType != null;
    }

    public static SimpleMeasureBundle copyOf(DCMeasureBundle measureBundle) {
        return new SimpleMeasureBundle(measureBundle.getTime(), copyMeasures(measureBundle));
    }

    public static SimpleMeasureBundle compute(DCMeasure heartRateMeasure, Function2<DCMeasure, Number> measureFunction) {
        try {
            HashMap<Short, Number> measures = new HashMap<>();
            // Any exception from reading the metric or applying the function is rethrown wrapped
            // in RuntimeException.
            measures.put(heartRateMeasure.getMetricType().getId(), measureFunction.apply(heartRateMeasure));
            return new SimpleMeasureBundle(heartRateMeasure.getTime(), measures);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SimpleMeasureBundle single(Short measureCode, Number value) {
        // Time -1 marks the bundle as having no time of its own.
        return singleAt(measureCode, value, -1L);
    }

    public static SimpleMeasureBundle singleAt(Short measureCode, Number value, Long time) {
        HashMap<Short, Number> measures = new HashMap<>();
        measures.put(measureCode, value);
        return new SimpleMeasureBundle(time, measures);
    }

    public static SimpleMeasureBundle fromMap(Map<Short, Number> values) {
        return SimpleMeasureBundle.fromMapAt(values, -1L);
    }

    public static SimpleMeasureBundle fromMapAt(Map<Short, Number> values, long time) {
        return new SimpleMeasureBundle(time, values);
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public Pair<Metric, Number> getEntry(Metric measureType) {
        Number value = getValue(measureType);
        // Null both when the code is absent and when it is stored with a null value.
        if (value == null) {
            return null;
        } else {
            return Pair.of(measureType, value);
        }
    }

    @Override
    public boolean hasValues() {
        // True for any stored key, even one mapped to null.
        return !values.isEmpty();
    }

    @Override
    public List<Metric> getMetricTypes() {
        // Codes that Metric.fromCode cannot map become null and are filtered out by isPresent, so
        // this list can be shorter than getCodes.
        return LambdaUtils
                .filter(LambdaUtils.map(values.keySet(), Metric::fromCode),
                        SimpleMeasureBundle::isPresent);
    }

    @Override
    public Number getValueByCode(short code) {
        return values.get(code);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof lets a subclass instance equal a SimpleMeasureBundle with the same time and
        // map. Map equality ignores the concrete Map type.
        if (o instanceof SimpleMeasureBundle) {
            SimpleMeasureBundle that = (SimpleMeasureBundle) o;
            return time == that.time && values.equals(that.values);
        } else {
            return false;
        }
    }

    @Override
    public boolean containsCode(short code) {
        return values.keySet().contains(code);
    }

    @Override
    public List<Short> getCodes() {
        // Returns a fresh list, so callers can change it without touching the bundle.
        return new ArrayList<>(values.keySet());
    }

    @Override
    public boolean contains(Metric measureType) {
        return containsCode(measureType.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, values);
    }

    @Override
    public Number getValue(Metric measureType) {
        return getValueByCode(measureType.getId());
    }

    public SimpleMeasureBundle merge(DCMeasureBundle summary) {
        // Starts from a copy of this map so neither input changes. putAll then lets the other
        // bundle replace values that share a code.
        Map<Short, Number> merged = new HashMap<>(this.values);
        merged.putAll(copyMeasures(summary));
        // The other bundle's time wins unless it is -1. Merging in time 50 over time 100 gives 50,
        // while merging in time -1 keeps 100.
        long newTime = summary.getTime() == -1 ? this.time : summary.getTime();
        return new SimpleMeasureBundle(newTime, merged);
    }

    @Override
    public String toString() {
        return "MeasureBundle [time=" + time + "] " + values;
    }
}
