/*
 * Holds one statistics metric with an int value in final fields set by the constructor, and gives
 * value-based equality so wrappers can be compared or used as hash keys.
 */
package com.torrodex.coach.domain.entities.statistics;

import java.util.Objects;

public class StatisticsMetricWrapper {

    private final StatisticsMetric metric;
    private final int value;

    public StatisticsMetricWrapper(StatisticsMetric metric, int value) {
        this.metric = metric;
        this.value = value;
    }

    public StatisticsMetric getMetric() {
        return metric;
    }

    public int getValue() {
        return value;
    }

    /**
     * component1 and component2 return the same fields as the getters, in declaration order, for
     * positional access.
     */
    public StatisticsMetric component1() {
        return metric;
    }

    public int component2() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StatisticsMetricWrapper that = (StatisticsMetricWrapper) o;
        // The int is compared first, then metric by reference with ==, not with equals.
        return value == that.value &&
                metric == that.metric;
    }

    @Override
    public int hashCode() {
        return Objects.hash(metric, value);
    }
}
