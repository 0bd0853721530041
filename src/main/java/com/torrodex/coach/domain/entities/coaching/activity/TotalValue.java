/*
 * Immutable int value tagged with a Metric, with EMPTY as the sentinel for no total. getValue and
 * getRawValue return the same field, as do getMetricType and getMetric.
 */
package com.torrodex.coach.domain.entities.coaching.activity;

import com.torrodex.coach.domain.Metric;

import java.util.Objects;

public class TotalValue {

    /**
     * Sentinel for a missing total: value -1 with Metric.UNDEFINED. Any TotalValue built from
     * -1 and UNDEFINED is equal to it.
     */
    public static final TotalValue EMPTY = new TotalValue(-1, Metric.UNDEFINED);

    private final int value;
    private final Metric metric;

    public TotalValue(int value, Metric metric) {
        this.value = value;
        this.metric = metric;
    }

    public int getValue() {
        return getRawValue();
    }

    public Metric getMetricType() {
        return getMetric();
    }

    public Metric getMetric() {
        return metric;
    }

    public int getRawValue() {
        return value;
    }

    /**
     * Equal when the values match and the metric is the same reference; the exact class must
     * match, so a subclass instance is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TotalValue that = (TotalValue) o;
        return value == that.value &&
                metric == that.metric;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, metric);
    }

    @Override
    public String toString() {
        return "TotalValue{" + "value=" + value + ", metric=" + metric + '}';
    }
}
