/*
 * Turns dated activity lists or monthly summaries into StatsReport objects, each holding a series
 * with one value per bucket for the chosen metric, plus totals for that metric and its related
 * metrics. The activity-based entry points build buckets, either one per date or from groupByWeek.
 * Each bucket then goes through computeFilteredTotals, which filters by sport, converts each
 * activity with computeActivityTotals and sums the results with mergeBucketTotals.
 * computeGroupedTotals merges those bucket results again to get the totals, while
 * calculateFromStats reads precomputed MonthStats instead. Throughout, sport -1 means all sports,
 * and every entry point reads the first key or first element of its input, so that input must not
 * be empty.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.contract.MonthlyStatsCalculator
import com.torrodex.coach.articles.statistics2.MetricValue
import com.torrodex.coach.articles.statistics2.MonthStats
import com.torrodex.coach.domain.entities.statistics.StatisticsRange.MONTH
import com.torrodex.coach.domain.entities.statistics.StatisticsRange.WEEK
import com.torrodex.coach.domain.entities.statistics.StatisticsRange.YEAR
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric.CALORIES
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric.DISTANCE
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric.DURATION
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric.NUMBER_OF_SESSIONS
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric.STEPS
import com.torrodex.coach.articles.statistics2.StatsReport
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import java.util.SortedMap

class StatisticsDataConverter : MonthlyStatsCalculator {

    /**
     * Each map entry is one bucket, so the series has one value per date, in ascending key order.
     * Both report dates are the first key, and the range is tagged WEEK.
     */
    override fun calculateDay(
        input: SortedMap<LocalDate, List<DCActivity>>,
        selectedSport: Int,
        currentMetric: StatisticsMetric,
        userSports: List<Int>
    ): StatsReport {

        val (series, totals) = computeGroupedTotals(input.values, currentMetric, selectedSport)

        return StatsReport(
            currentMetric,
            selectedSport,
            hasStepsInAnyActivity(input),
            WEEK,
            input.firstKey(),
            input.firstKey(),
            series,
            totals,
            userSports
        )
    }

    /**
     * Buckets come from groupByWeek over the whole input, and the month filter zeroes the
     * activities that fail it; their bucket still appears in the series. The second report date is
     * the first day of the given month.
     */
    override fun calculateMonth(
        month: YearMonth,
        input: SortedMap<LocalDate, List<DCActivity>>,
        selectedSport: Int,
        currentMetric: StatisticsMetric,
        userSports: List<Int>
    ): StatsReport {

        val(series,totals) = computeGroupedTotals(
            groupByWeek(input),
            currentMetric,
            selectedSport,
            createMonthFilter(month)
        )

        return StatsReport(
            currentMetric,
            selectedSport,
            hasStepsInAnyActivity(input),
            MONTH,
            input.firstKey(),
            month.toLocalDate(1),
            series,
            totals,
            userSports
        )
    }

    /**
     * The series has one value per MonthStats, in list order, and the totals sum the current and
     * related metrics over all months. Both dates are the first day of the first month, so
     * input[0] must exist.
     */
    override fun calculateFromStats(
        input: List<MonthStats>,
        selectedSport: Int,
        currentMetric: StatisticsMetric,
        userSports: List<Int>
    ): StatsReport {


        return StatsReport(
            currentMetric,
            selectedSport,
            hasStepsInAnyPeriod(input),
            YEAR,
            input[0].month.toLocalDate(1),
            input[0].month.toLocalDate(1),
            input.map {
                getMonthMetricValue(it, selectedSport, currentMetric)
            },
            collectMetricTotals(input, selectedSport, currentMetric),
            userSports
        )
    }

    /**
     * Uses the same grouping as calculateMonth but with no predicate, so every activity of the
     * selected sport counts.
     */
    override fun calculateRange(
        input: SortedMap<LocalDate, List<DCActivity>>,
        selectedSport: Int,
        currentMetric: StatisticsMetric,
        userSports: List<Int>
    ): StatsReport {

        val(series,totals) = computeRangeTotals(input, currentMetric, selectedSport)

        return StatsReport(
            currentMetric,
            selectedSport,
            hasStepsInAnyActivity(input),
            MONTH,
            input.firstKey(),
            input.firstKey(),
            series,
            totals,
            userSports
        )
    }

    private fun computeRangeTotals(
        input: SortedMap<LocalDate, List<DCActivity>>,
        currentMetric: StatisticsMetric,
        selectedSport: Int
    ): Pair<List<Int>, List<MetricValue>> {

        val groupedActivities: List<List<DCActivity>> = groupByWeek(input)

        return computeGroupedTotals(groupedActivities, currentMetric, selectedSport)
    }

    /**
     * Each bucket's first value becomes its series entry, and the bucket metric lists are merged
     * once more for the totals; the merged count is dropped. Example for DISTANCE: buckets summing
     * 5000 and 3000 give the series [5000, 3000] and a DISTANCE total of 8000.
     */
    private fun computeGroupedTotals(
        groups: Collection<List<DCActivity>>,
        currentMetric: StatisticsMetric,
        selectedSport: Int,
        predicate: (DCActivity) -> Boolean = {true}
    ): Pair<List<Int>, List<MetricValue>> =

        groups.map { group ->

            computeFilteredTotals(
                group,
                currentMetric,
                selectedSport,
                predicate
            )

        }.let { buckets ->

            mergeBucketTotals(buckets, currentMetric).let { totals ->

                buckets.map {
                    it.first
                } to totals.second
            }
        }

    /**
     * The sport filter runs before the predicate, so activities of other sports vanish entirely,
     * while activities that fail the predicate stay but add only zeros.
     */
    private fun computeFilteredTotals(
        activities: List<DCActivity>,
        currentMetric: StatisticsMetric,
        selectedSport: Int,
        predicate: (DCActivity) -> Boolean
    ): Pair<Int, List<MetricValue>> =

        activities
            .filter { activity ->
                selectedSport == -1 || selectedSport == activity.sportId()
            }.map { activity ->
                computeActivityTotals(activity, currentMetric, predicate(activity))
            }.let { buckets ->
                mergeBucketTotals(buckets, currentMetric)
            }

    /**
     * For a valid activity, the headline value is its reading of the current metric, or 1 when
     * counting sessions. In the metric list, NUMBER_OF_SESSIONS is forced to 1 so that summing
     * counts activities. Example for DISTANCE with readings 5000 and duration 1800: 5000 to
     * [DISTANCE 5000, DURATION 1800, NUMBER_OF_SESSIONS 1].
     */
    private fun computeActivityTotals(
        activity: DCActivity,
        currentMetric: StatisticsMetric,
        validity: Boolean
    ): Pair<Int, List<MetricValue>> {

        return if (validity) {
            buildActivityMetrics(activity, currentMetric).let { metrics ->

                findMetricValue(currentMetric, metrics) to
                        normalizeSessionCounts(metrics)
            }
        } else 0 to metricsWithRelated(currentMetric).map {
            MetricValue(
                it,
                0
            )
        }
    }

    private fun normalizeSessionCounts(metrics: List<MetricValue>):
            List<MetricValue> = metrics.map {
        MetricValue(
            it.metric,
            if (it.metric == NUMBER_OF_SESSIONS) 1 else it.value
        )
    }

    private fun buildActivityMetrics(
        activity: DCActivity,
        metric: StatisticsMetric
    ): List<MetricValue> {
        return metricsWithRelated(metric).map {
            MetricValue(
                it,
                readActivityMetric(activity, it)
            )
        }
    }

    private fun findMetricValue(
        currentMetric: StatisticsMetric,
        metrics: List<MetricValue>
    ): Int {
        if (currentMetric == NUMBER_OF_SESSIONS) {
            return 1
        }

        // buildActivityMetrics always includes currentMetric, so the 0 fallback applies only to a
        // list that lacks it.
        return metrics.firstOrNull { it.metric == currentMetric }?.value ?: 0
    }

    /**
     * Walks the dates in ascending key order, appending each date's activities to the last group.
     * A new group opens whenever date.j(startDate) holds, and startDate is then recomputed from
     * that date the same way it was from the first key. The list starts with one group, so it is
     * never empty.
     */
    private fun groupByWeek(input: SortedMap<LocalDate, List<DCActivity>>):
            List<List<DCActivity>> {
        val groups = mutableListOf(mutableListOf<DCActivity>())
        var startDate: LocalDate = input.firstKey().y().n()

        input.forEach { (date, activities) ->

            if (date.j(startDate)) {
                startDate = date.y().n()
                groups.add(mutableListOf())
            }
            groups.last().addAll(activities)
        }
        return groups
    }

    /**
     * Keeps only the entries whose keys are the current or related metrics and sums them across
     * months. Sport -1 reads the month aggregate; any other id reads that sport's stats.
     */
    private fun collectMetricTotals(
        input: List<MonthStats>,
        selectedSport: Int,
        currentMetric: StatisticsMetric
    ): List<MetricValue> {
        val metrics = createZeroedTotals(currentMetric)

        input.map { month -> getMetricEntries(month, selectedSport) }
            .flatten()
            .filter { metrics.containsKey(it.key) }
            .forEach {
                metrics[it.key] = metrics.getValue(it.key) + it.value
            }

        return metrics.entries.map { MetricValue(it.key, it.value) }
    }

    /**
     * Sums the bucket counts and adds each bucket's metric values into a zeroed map; values for
     * metrics outside the current metric's set are discarded.
     */
    private fun mergeBucketTotals(
        input: List<Pair<Int, List<MetricValue>>>,
        currentMetric: StatisticsMetric
    ): Pair<Int, List<MetricValue>> {
        val metrics = createZeroedTotals(currentMetric)
        val count: Int = input.fold(0) { acc, next ->
            val (bucketCount, bucketMetrics) = next

            bucketMetrics.filter { metrics.containsKey(it.metric) }
                .forEach {
                    metrics[it.metric] = metrics.getValue(it.metric) + it.value
                }

            acc + bucketCount
        }
        return count to metrics.entries.map { MetricValue(it.key, it.value) }
    }

    /**
     * mutableMapOf keeps insertion order, so the results list the current metric first and then
     * its related metrics in relatedMetrics order, e.g. DISTANCE, DURATION, NUMBER_OF_SESSIONS for
     * DISTANCE. withDefault makes getValue return 0 for any absent key.
     */
    private fun createZeroedTotals(currentMetric: StatisticsMetric):
            MutableMap<StatisticsMetric, Int> =
        mutableMapOf(currentMetric to 0).withDefault { 0 }.apply {
            relatedMetrics(currentMetric).forEach {
                put(it, 0)
            }
        }


    /**
     * Sport -1 reads the month's overall value for the metric, and any other id reads that sport's
     * value; either result is converted with toInt.
     */
    private fun getMonthMetricValue(
        month: MonthStats,
        selectedSport: Int,
        currentMetric: StatisticsMetric
    ) = when (selectedSport) {
        -1 -> month.getMetricValue(currentMetric).toInt()
        else -> month.getMetricValue(selectedSport, currentMetric).toInt()
    }

    private fun getMetricEntries(month: MonthStats, selectedSport: Int) =
        when (selectedSport) {
            -1 -> month.aggregate
            else -> month.getMonthStats(selectedSport)
        }.stats.entries

    /**
     * Looks the metric up by its code in the activity's metric map; a missing entry yields the
     * fallback, which is 0 by default.
     */
    private fun readActivityMetric(
        activity: DCActivity,
        metric: StatisticsMetric,
        fallback: Int = 0
    ) = activity.metrics()[metric.code]?.toInt() ?: fallback

    private fun hasStepsInAnyPeriod(input: List<MonthStats>) =
        input.any { month -> month.hasMetric(STEPS) }

    /**
     * Scans every activity of every date regardless of the selected sport or the month filter, so
     * the steps flag can be true even when the series has no steps.
     */
    private fun hasStepsInAnyActivity(input: Map<LocalDate, List<DCActivity>>) =
        input.values.flatten().any { readActivityMetric(it, STEPS) > 0 }

    /**
     * The current metric comes first, so buildActivityMetrics and createZeroedTotals share one
     * order.
     */
    private fun metricsWithRelated(metric: StatisticsMetric) =
        listOf(metric) + relatedMetrics(metric)

    /**
     * Used as an expression, this when must list every StatisticsMetric; a new one fails to compile until
     * it is added here.
     */
    private fun relatedMetrics(metric: StatisticsMetric) = when (metric) {
        // The sets for STEPS and CALORIES lack NUMBER_OF_SESSIONS, so their totals carry no
        // session count.
        NUMBER_OF_SESSIONS -> listOf(DURATION, DISTANCE)
        DURATION -> listOf(NUMBER_OF_SESSIONS, DISTANCE)
        CALORIES -> listOf(DURATION, DISTANCE)
        DISTANCE -> listOf(DURATION, NUMBER_OF_SESSIONS)
        STEPS -> listOf(CALORIES, DISTANCE)
    }

    companion object MonthFilterFactory {
        private val LOGGER by lazyLogger("StatisticsDataConverter")

        /**
         * calculateMonth applies this predicate only to activities that already passed the sport
         * filter, comparing month.y() with activ.date().G().
         */
        fun createMonthFilter(month: YearMonth): (DCActivity) -> Boolean = { activ ->
            month.y() == activ.date().G()
        }

    }
}
