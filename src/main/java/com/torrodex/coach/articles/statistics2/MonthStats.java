/*
 * Pairs a YearMonth with a YearStats of per-key MetricTotals and answers queries over those inner
 * totals: presence of a metric, the value for one key, sums across all keys, and a merged
 * MetricTotals.
 */
package com.torrodex.coach.articles.statistics2;

import java.util.Objects;
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;


import java.util.HashMap;
import java.util.Map;

import org.joda.time.YearMonth;

public class MonthStats {
    private final YearMonth month;
    private final YearStats stats;

    public MonthStats(YearMonth month) {
        this(month, new YearStats());
    }

    /**
     * Returns true when any inner totals has the metric as a key, even if its total there is 0.
     */
    public boolean hasMetric(StatisticsMetric metric) {
        for (MetricTotals monthTotals : stats.getMonths().values()) {
            if (monthTotals.getTotalsView().containsKey(metric)) {
                return true;
            }
        }
        return false;
    }

    public Integer getMetricValue(int month, StatisticsMetric metric) {
        return stats.getTotal(month, metric);
    }

    /**
     * Entries without the metric add 0. Example: {A:3} and {A:4, B:1} give 7 for A.
     */
    public Integer getTotal(StatisticsMetric metric) {
        int total = 0;
        for (MetricTotals monthTotals : stats.getMonths().values()) {
            total += monthTotals.getTotal(metric);
        }
        return total;
    }

    public YearMonth getMonth() {
        return month;
    }

    /**
     * Delegates to YearStats, which returns an empty MetricTotals for a missing key, never null.
     */
    public MetricTotals getMonthStats(int dayOfMonth) {
        return stats.getMonthStats(dayOfMonth);
    }

    public MonthStats(YearMonth month, YearStats stats) {
        this.month = month;
        this.stats = stats;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MonthStats that = (MonthStats) o;
        return Objects.equals(month, that.month) &&
                Objects.equals(stats, that.stats);
    }

    /**
     * Builds a new map by adding each metric's totals across all entries. Example: {A:2} and {A:5,
     * B:1} give {A:7, B:1}; a metric absent everywhere still reads as 0 on the result.
     */
    public MetricTotals getAggregate() {
        Map<StatisticsMetric, Integer> map = new HashMap<>();
        for (MetricTotals monthStats : stats.getMonths().values()) {
            for (StatisticsMetric metric : monthStats.getTotalsView().keySet()) {
                if (map.containsKey(metric)) {
                    map.put(metric, map.get(metric) + monthStats.getTotal(metric));
                } else {
                    map.put(metric, monthStats.getTotal(metric));
                }
            }
        }
        return new MetricTotals(map);
    }

    /**
     * Uses only month, which still agrees with equals because equal objects share the same month.
     */
    @Override
    public int hashCode() {
        return Objects.hash(month);
    }
}
