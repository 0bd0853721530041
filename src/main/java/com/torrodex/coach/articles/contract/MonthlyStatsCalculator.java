package com.torrodex.coach.articles.contract;

import java.util.List;
import java.util.SortedMap;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.articles.statistics2.MonthStats;
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;
import com.torrodex.coach.articles.statistics2.StatsReport;

/**
 * Component for calculating stats reports.
 */
public interface MonthlyStatsCalculator {
    /**
     * Calculate the stats for the current day from a list of sessions.
     *
     * @param sessionsByDate sessions of the day.
     * @param goal           goal of the day.
     * @param statType       type of the stats
     * @param sportIds       sport id to filter.
     * @return a stats report.
     */
    StatsReport calculateDay(SortedMap<LocalDate, List<DCActivity>> sessionsByDate, int goal,
                             StatisticsMetric statType, List<Integer> sportIds);

    /**
     * Calculate the stats for the current month from a list of sessions.
     *
     * @param targetMonth target month for the calculation.
     * @param sessionsByDate sessions of the month.
     * @param totalGoal              goal of the month.
     * @param statType       type of the stats
     * @param sportIds       sport id to filter.
     * @return a stats report.
     */
    StatsReport calculateMonth(YearMonth targetMonth, SortedMap<LocalDate, List<DCActivity>> sessionsByDate, int totalGoal, StatisticsMetric statType, List<Integer> sportIds);

    /**
     * Calculate statistics from monthly stats.
     */
    StatsReport calculateFromStats(List<MonthStats> monthStatsList, int totalObjective, StatisticsMetric statType, List<Integer> sportIds);

    /**
     * Calculate statistics from activity data structured over a date range.
     */
    StatsReport calculateRange(SortedMap<LocalDate, List<DCActivity>> activitiesByDateRange, int totalObjective, StatisticsMetric statType, List<Integer> sportIds);
}
