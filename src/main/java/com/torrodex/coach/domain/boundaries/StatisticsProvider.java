/*
 * Drives a statistics chart: the sport, range, date and metric are set through void calls and read
 * back through getSelectedSport and getCurrentRange, previous and next step through ranges, and
 * barData streams the chart data. activitiesForDay returns one date's activities as strings.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.statistics.StatisticsMetric;
import com.torrodex.coach.domain.entities.statistics.StatisticsRange;
import com.torrodex.coach.domain.entities.statistics.StatisticsWrapper;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.LocalDate;

public interface StatisticsProvider {

    int getSelectedSport();

    StatisticsRange getCurrentRange();

    void selectSport(int sportId);

    void switchRange(StatisticsRange newRange);

    void setRangeAndDate(StatisticsRange newRange, LocalDate date);

    void switchMetric(StatisticsMetric metric);

    void previous();

    void next();

    Observable<StatisticsWrapper> barData();

    Single<List<String>> activitiesForDay(LocalDate date);
}
