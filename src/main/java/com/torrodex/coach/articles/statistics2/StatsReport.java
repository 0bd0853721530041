/*
 * Holds the result of a statistics query over a StatisticsRange and a date span: the selected
 * metric, a limit, the list of metrics, the values, entries and counts, and an optional error. The
 * first constructor builds a successful report with a null error. The second builds an error
 * report with empty lists, DURATION as its metric, -1 as its limit and today's date for both
 * dates. Callers tell the two kinds apart by checking getError for null.
 */
package com.torrodex.coach.articles.statistics2;

import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;

import com.torrodex.coach.domain.entities.statistics.StatisticsRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

public class StatsReport {
    private final StatisticsMetric metric;
    private final Integer limit;
    private final List<StatisticsMetric> metrics;
    private final StatisticsRange period;

    private final LocalDate startDate;
    private final LocalDate endDate;

    private final List<Integer> values;
    private final List<MetricValue> entries;
    private final List<Integer> counts;
    private final Throwable error;

    /**
     * isAggregation is used only to choose the metrics list and is not stored.
     */
    public StatsReport(
            StatisticsMetric metric,
            Integer limit,
            boolean isAggregation,
            StatisticsRange period,
            LocalDate startDate,
            LocalDate endDate,

            List<Integer> values,
            List<MetricValue> entries,
            List<Integer> counts) {
        this.metric = metric;
        this.limit = limit;
        // Aggregations list every StatisticsMetric, and otherwise STEPS is dropped. Arrays.asList gives a
        // fixed-size list, while allExcept gives a resizable one.
        this.metrics = isAggregation ? Arrays.asList(StatisticsMetric.values()) : StatisticsMetric.allExcept(StatisticsMetric.STEPS);
        this.period = period;
        this.startDate = startDate;
        this.endDate = endDate;

        this.values = values;
        this.entries = entries;
        this.counts = counts;
        this.error = null;
    }

    public StatsReport(Throwable error, StatisticsRange period) {
        this.metric = StatisticsMetric.DURATION;
        this.limit = -1;
        // Lists every metric except DURATION, the value assigned to metric just above.
        this.metrics = StatisticsMetric.allExcept(this.metric);
        this.period = period;
        // The two dates come from separate LocalDate.now() calls, so they match unless midnight
        // passes between the calls.
        this.startDate = LocalDate.now();
        this.endDate = LocalDate.now();

        // New empty mutable lists, so getters on an error report return empty lists rather than
        // null.
        this.values = new ArrayList<>();
        this.entries = new ArrayList<>();
        this.counts = new ArrayList<>();
        this.error = error;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<StatisticsMetric> getMetrics() {
        return metrics;
    }

    public List<Integer> getCounts() {
        return counts;
    }

    public List<Integer> getValues() {
        return values;
    }

    public Throwable getError() {
        return error;
    }

    public StatisticsMetric getMetric() {
        return metric;
    }

    public List<MetricValue> getEntries() {
        return entries;
    }

    public StatisticsRange getPeriod() {
        return period;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public Integer getLimit() {
        return limit;
    }

    public LocalDate getStartDate() {
        return startDate;
    }
}
