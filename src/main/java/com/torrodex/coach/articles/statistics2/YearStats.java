/*
 * Read-only map from an int key to MetricTotals, where a missing key reads as an empty
 * MetricTotals whose totals are all 0. Equality and hashing follow the map.
 */
package com.torrodex.coach.articles.statistics2;

import java.util.Objects;
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;


import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class YearStats {
    private final Map<Integer, MetricTotals> byMonth;

    public YearStats() {
        this(new HashMap<>());
    }

    /**
     * On a miss, builds a new empty MetricTotals each time without storing it in the map.
     */
    public MetricTotals getMonthStats(int month) {
        if (byMonth.containsKey(month)) {
            return byMonth.get(month);
        } else {
            return new MetricTotals();
        }
    }

    public Integer getTotal(int month, StatisticsMetric metric) {
        return getMonthStats(month).getTotal(metric);
    }

    public Map<Integer, MetricTotals> getMonths() {
        return byMonth;
    }

    /**
     * Wraps the given map in an unmodifiable view, so getMonths callers cannot change it, though
     * changes made through the original map still show.
     */
    public YearStats(Map<Integer, MetricTotals> months) {
        this.byMonth = Collections.unmodifiableMap(months);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        YearStats yearStats = (YearStats) o;
        return Objects.equals(byMonth, yearStats.byMonth);
    }

    @Override
    public int hashCode() {
        return Objects.hash(byMonth);
    }
}
