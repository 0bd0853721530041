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
