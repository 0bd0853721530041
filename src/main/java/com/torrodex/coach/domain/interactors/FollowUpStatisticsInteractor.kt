package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsWrapper
import com.torrodex.coach.domain.gateways.StatisticsDataConverter
import com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.LocalDate
import javax.inject.Inject

/**
 * The follow-up screen's week of statistics, computed from the sessions it already shows; it is
 * computed again whenever the user picks another metric or sport.
 */
class FollowUpStatisticsInteractor @Inject constructor(
    private val converter: StatisticsDataConverter,
    private val dateHelper: StatisticsDateHelper
) {

    private val metric = BehaviorSubject.createDefault(StatisticsMetric.DURATION)
    private val sport = BehaviorSubject.createDefault(StatisticsInteractor.ALL_SPORTS_SELECTED)

    fun changeMetricType(metric: StatisticsMetric) = this.metric.onNext(metric)

    fun changeSport(sportId: Int) = sport.onNext(sportId)

    /** The statistics of the week holding date, over the activities of that week. */
    fun calculateLatestStatisticsFrom(
        date: LocalDate,
        activities: List<DCActivity>,
        userSports: List<Int>
    ): Flowable<StatisticsWrapper> = Flowable.combineLatest(
        metric.toFlowable(BackpressureStrategy.LATEST),
        sport.toFlowable(BackpressureStrategy.LATEST),
        BiFunction { metric: StatisticsMetric, sport: Int ->
            val days = dateHelper.sortedMapOf(date, StatisticsRange.WEEK)
            activities.forEach { days[it.bestPracticeDay]?.add(it) }
            converter.convertWeek(days, sport, metric, userSports)
        }
    )
}
