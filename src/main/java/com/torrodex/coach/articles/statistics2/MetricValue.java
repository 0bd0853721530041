package com.torrodex.coach.articles.statistics2;

import java.util.Objects;
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;


public class MetricValue {

    private final StatisticsMetric metric;
    private final int value;

    public MetricValue(StatisticsMetric metric, int value) {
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
     * getKind and getAmount return the same fields as getMetric and getValue.
     */
    public StatisticsMetric getKind() {
        return metric;
    }

    public int getAmount() {
        return value;
    }

    /**
     * Equal when both the value and the stat type match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MetricValue that = (MetricValue) obj;
        return value == that.value &&
                metric == that.metric;
    }

    @Override
    public int hashCode() {
        return Objects.hash(metric, value);
    }
}
