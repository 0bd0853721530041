package com.torrodex.coach.domain.entities.statistics;


import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.joda.time.YearMonth;

/**
 * Per-month totals, keyed by an integer sport key, then by metric.
 */
public class TotalMonthStatistics {
    private final YearMonth month;
    private final Map<Integer, Map<StatisticsMetric, Integer>> sportsData;

    public TotalMonthStatistics(YearMonth month) {
        // Starts with an empty mutable map, so callers can fill sportsData through getSportsData.
        this(month, new HashMap<>());
    }

    public TotalMonthStatistics(YearMonth month, Map<Integer, Map<StatisticsMetric, Integer>> sportsData) {
        this.month = month;
        // The map is kept as given, not copied; outside changes show through.
        this.sportsData = sportsData;
    }

    public YearMonth getMonth() {
        return month;
    }

    public Map<Integer, Map<StatisticsMetric, Integer>> getSportsData() {
        return sportsData;
    }

    /** The month's total of the metric over every sport; 0 when no sport has it. */
    public int getMetricValue(StatisticsMetric metric) {
        Integer value = wrapRegardlessOfSport().getRawData().get(metric);
        return value == null ? 0 : value;
    }

    /** The month's total of the metric for one sport; 0 when that sport has none. */
    public int getMetricValue(int sportId, StatisticsMetric metric) {
        Integer value = getStatisticsForSport(sportId).getRawData().get(metric);
        return value == null ? 0 : value;
    }

    public boolean containsMetric(StatisticsMetric metric) {
        for (Map<StatisticsMetric, Integer> values : sportsData.values()) {
            if (values.containsKey(metric)) return true;
        }
        return false;
    }

    /** The totals of one sport (empty when the month has none of it). */
    public SportStatistics getStatisticsForSport(int sportId) {
        Map<StatisticsMetric, Integer> values = sportsData.get(sportId);
        return new SportStatistics(values == null ? new HashMap<>() : values);
    }

    /** The totals of every sport added up, metric by metric. */
    public SportStatistics wrapRegardlessOfSport() {
        Map<StatisticsMetric, Integer> sum = new HashMap<>();
        for (Map<StatisticsMetric, Integer> values : sportsData.values()) {
            for (Map.Entry<StatisticsMetric, Integer> entry : values.entrySet()) {
                Integer current = sum.get(entry.getKey());
                sum.put(entry.getKey(), (current == null ? 0 : current) + entry.getValue());
            }
        }
        return new SportStatistics(sum);
    }

    /** The month's totals of one sport, or of all of them, by metric. */
    public static class SportStatistics {
        private final Map<StatisticsMetric, Integer> rawData;

        SportStatistics(Map<StatisticsMetric, Integer> rawData) {
            this.rawData = rawData;
        }

        public Map<StatisticsMetric, Integer> getRawData() {
            return rawData;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        final TotalMonthStatistics that = (TotalMonthStatistics) obj;
        return Objects.equals(this.month, that.month) && Objects.equals(this.sportsData, that.sportsData);
    }

    @Override
    public int hashCode() {
        // Hashes the month only, so the hash stays stable when sportsData changes. Equal objects
        // still share a hash, since equals also compares month.
        return Objects.hash(month);
    }
}
