/*
 * Map from StatisticsMetric to an integer total, where a metric absent from the map reads as 0.
 * Equality and hashing follow the map's contents.
 */
package com.torrodex.coach.articles.statistics2;

import java.util.Objects;
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;


import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MetricTotals {
    private final Map<StatisticsMetric, Integer> totals;

    public MetricTotals() {
        this(new HashMap<>());
    }

    /**
     * Returns 0 instead of null for a missing key, so callers can add totals directly.
     */
    public Integer getTotal(StatisticsMetric metric) {
        if (totals.containsKey(metric)) {
            return totals.get(metric);
        } else {
            return 0;
        }
    }

    /**
     * Read-only view of the live map, so later changes to the constructor's map still show through
     * it.
     */
    public Map<StatisticsMetric, Integer> getTotalsView() {
        return Collections.unmodifiableMap(totals);
    }

    /**
     * Keeps the caller's map itself, not a copy.
     */
    public MetricTotals(Map<StatisticsMetric, Integer> totals) {
        this.totals = totals;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MetricTotals that = (MetricTotals) o;
        return Objects.equals(totals, that.totals);
    }

    @Override
    public int hashCode() {
        return Objects.hash(totals);
    }
}
