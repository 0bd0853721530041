package com.torrodex.coach.domain.entities;

import com.torrodex.coach.domain.Metric;

import java.util.Objects;

/**
 * One value of a metric at a time (milliseconds).
 */
public class DCMeasure {

    private final Number value;
    private final long time;
    private final Metric metric;

    public DCMeasure(Number value, long time, Metric metric) {
        this.value = value;
        this.time = time;
        this.metric = metric;
    }

    /**
     * The given value at time 0, the start of a metric that has no measure yet.
     */
    public static DCMeasure empty(Number value, Metric metric) {
        return new DCMeasure(value, 0L, metric);
    }

    /**
     * The bundle's value of the metric at the bundle's time, or null when the bundle has none.
     */
    public static DCMeasure from(DCMeasureBundle bundle, Metric metric) {
        if (bundle == null) return null;
        final Number value = bundle.getValueOf(metric);
        return value == null ? null : new DCMeasure(value, bundle.getTime(), metric);
    }

    public Number getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }

    public Metric getMetric() {
        return metric;
    }

    public double toDouble() {
        return value.doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DCMeasure that = (DCMeasure) o;
        return time == that.time && Objects.equals(value, that.value) && metric == that.metric;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, time, metric);
    }

    @Override
    public String toString() {
        return "DCMeasure{metric=" + metric + ", value=" + value + ", time=" + time + '}';
    }
}
