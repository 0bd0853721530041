/*
 * Converts activities into StatisticsWrapper views for a year, a month, a week or all weeks. Every
 * conversion takes the first day of the week, a metric and a list of sport ids to filter on.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;
import com.torrodex.coach.domain.entities.statistics.StatisticsWrapper;
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics;

import java.util.List;
import java.util.SortedMap;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;

public interface StatisticsDataConverter {

    /**
     * The year view starts from monthly totals rather than from activities grouped by date.
     */
    StatisticsWrapper convertYear(List<TotalMonthStatistics> totalMonthStatistics, int firstDayOfWeek, StatisticsMetric metric, List<Integer> filteredSportIds);

    /**
     * Only the month view also takes the YearMonth being shown.
     */
    StatisticsWrapper convertMonth(YearMonth yearMonth, SortedMap<LocalDate, List<DCActivity>> activitiesByDate, int firstDayOfWeek, StatisticsMetric metric, List<Integer> filteredSportIds);

    StatisticsWrapper convertWeek(SortedMap<LocalDate, List<DCActivity>> activitiesByDate, int firstDayOfWeek, StatisticsMetric metric, List<Integer> filteredSportIds);

    StatisticsWrapper convertAllByWeeks(SortedMap<LocalDate, List<DCActivity>> activitiesByDate, int firstDayOfWeek, StatisticsMetric metric, List<Integer> filteredSportIds);

}
