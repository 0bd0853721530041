/*
 * Declares synchronous caching of statistics. Monthly MonthStats are saved as a map keyed by
 * YearMonth and read per month. Day sessions are saved as a map keyed by LocalDate and read per
 * day or as a date-sorted map for a StatisticsRange.
 */
package com.torrodex.coach.articles.contract;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.articles.statistics2.MonthStats;
import com.torrodex.coach.domain.entities.statistics.StatisticsRange;

public interface StatsRepository {

    void saveMonthlyStats(Map<YearMonth, MonthStats> monthlyStats);

    List<MonthStats> getMonthlyStats(YearMonth month);

    List<DCActivity> getDaySessions(LocalDate date);

    SortedMap<LocalDate, List<DCActivity>> getSessionsByDate(LocalDate date, StatisticsRange period);

    void saveDaySessions(Map<LocalDate, List<DCActivity>> daySessions);
}
