/*
 * Immutable value pairing a metric with its measure and a coaching flag, with field-based
 * equality. The componentN accessors return the same fields as the getters, in declaration order.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCMeasure;

import java.util.Objects;

public class DashboardMeasure {
    private final boolean isCoachingValue;
    private final Metric metric;
    private final DCMeasure measure;

    public DashboardMeasure(boolean isCoachingValue, Metric metric, DCMeasure measure) {
        this.isCoachingValue = isCoachingValue;
        this.metric = metric;
        this.measure = measure;
    }

    public boolean component1() {
        return isCoachingValue;
    }

    public Metric component2() {
        return metric;
    }

    public DCMeasure component3() {
        return measure;
    }

    public boolean isCoachingValue() {
        return isCoachingValue;
    }

    public Metric getMetric() {
        return metric;
    }

    public DCMeasure getMeasure() {
        return measure;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DashboardMeasure that = (DashboardMeasure) o;
        // The metric is compared by reference identity. The measure is compared with
        // Objects.equals, so two null measures count as equal.
        return isCoachingValue == that.isCoachingValue &&
                metric == that.metric &&
                Objects.equals(measure, that.measure);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances share a hash.
        return Objects.hash(metric, isCoachingValue, measure);
    }

    @Override
    public String toString() {
        return "DashboardMeasure{" +
                "isCoachingValue=" + isCoachingValue +
                ", metric=" + metric +
                ", measure=" + measure +
                '}';
    }
}
