/*
 * Turns per-day activity maps or monthly totals into StatisticsWrapper objects for week, month,
 * all-by-weeks and year charts. Day-based inputs flow through processWeek. The days are grouped
 * into periods, either single days or calendar weeks. Each activity is reduced to a main value
 * plus its current and secondary metrics, and mergeStatisticsMetricsWrappersList sums these per
 * period and then across all periods. Per-period main values become mainList and the summed
 * metrics become secondaryList, while year data reads pre-aggregated TotalMonthStatistics, and a
 * selectedSport of -1 means every sport throughout.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsValueWrapper
import com.torrodex.coach.domain.entities.statistics.StatisticsWrapper
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.StatisticsDataConverter
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import toothpick.InjectConstructor
import java.util.SortedMap

@InjectConstructor
internal class StatisticsDataConverterImplementation : StatisticsDataConverter {

    override fun convertWeek(
            input: SortedMap<LocalDate, List<DCActivity>>,
            selectedSport: Int,
            currentMetric: StatisticsMetric,
            userSports: List<Int>
    ): StatisticsWrapper {
        // Each map value is one day's activities, so mainList gets one entry per day present in
        // the map; input must be non-empty because firstKey throws NoSuchElementException on an
        // empty SortedMap.
        val data = processWeek(input.values, currentMetric, selectedSport)

        return StatisticsWrapper(
                metric = currentMetric,
                sportId = selectedSport,
                isContainStepsData = input.isContainsStepsData(),
                range = StatisticsRange.WEEK,
                firstDay = input.firstKey(),
                displayDay = input.firstKey(),
                mainList = data.first,
                secondaryList = data.second,
                userSports = userSports
        )
    }

    override fun convertMonth(
            month: YearMonth,
            input: SortedMap<LocalDate, List<DCActivity>>,
            selectedSport: Int,
            currentMetric: StatisticsMetric,
            userSports: List<Int>
    ): StatisticsWrapper {
        // splitToWeeks yields one list per calendar week touched by the map, so mainList holds one
        // value per week; the month filter keeps activities from another month in the edge weeks
        // but makes them contribute zero instead of dropping them.
        val data = processWeek(
                data = input
                        .splitToWeeks(),
                currentMetric = currentMetric,
                selectedSport = selectedSport,
                filter = createRestrictToMonthFilter(month)
        )

        return StatisticsWrapper(
                metric = currentMetric,
                sportId = selectedSport,
                isContainStepsData = input.isContainsStepsData(),
                range = StatisticsRange.MONTH,
                firstDay = input.firstKey(),
                displayDay = month.toLocalDate(1),
                mainList = data.first,
                secondaryList = data.second,
                userSports = userSports
        )
    }

    override fun convertAllByWeeks(
            input: SortedMap<LocalDate, List<DCActivity>>,
            selectedSport: Int,
            currentMetric: StatisticsMetric,
            userSports: List<Int>
    ): StatisticsWrapper {
        // Same weekly split as convertMonth but with the default filter, so every activity of the
        // selected sport counts towards its week.
        val data = processActivitiesByWeeks(
                input = input,
                currentMetric = currentMetric,
                selectedSport = selectedSport
        )

        return StatisticsWrapper(
                metric = currentMetric,
                sportId = selectedSport,
                isContainStepsData = input.isContainsStepsData(),
                range = StatisticsRange.MONTH,
                firstDay = input.firstKey(),
                displayDay = input.firstKey(),
                mainList = data.first,
                secondaryList = data.second,
                userSports = userSports
        )
    }

    override fun convertYear(
            input: List<TotalMonthStatistics>,
            selectedSport: Int,
            currentMetric: StatisticsMetric,
            userSports: List<Int>
    ): StatisticsWrapper {
        // Sums the current metric and its two secondary metrics over all months; for DISTANCE that
        // is DISTANCE, DURATION and NUMBER_OF_SESSIONS.
        val secondaryData = convertMetrics(
                input = input,
                selectedSport = selectedSport,
                currentMetric = currentMetric
        )

        return StatisticsWrapper(
                metric = currentMetric,
                sportId = selectedSport,
                isContainStepsData = input.isContainsStepsData(),
                range = StatisticsRange.YEAR,
                firstDay = input[0].month.toLocalDate(1),
                displayDay = input[0].month.toLocalDate(1),
                mainList = input
                        .map { monthStatistics ->
                            convertMonth(
                                    month = monthStatistics,
                                    selectedSport = selectedSport,
                                    currentMetric = currentMetric
                            )
                        },
                secondaryList = secondaryData,
                userSports = userSports
        )
    }

    /**
     * -1 asks the month for its total over all sports; any other id asks for that sport's value
     * only.
     */
    private fun convertMonth(
            month: TotalMonthStatistics,
            selectedSport: Int,
            currentMetric: StatisticsMetric
    ): Int = when (selectedSport) {
        -1 -> month.getMetricValue(currentMetric)
        else -> month.getMetricValue(selectedSport, currentMetric)
    }

    private fun convertMetrics(
            input: List<TotalMonthStatistics>,
            selectedSport: Int,
            currentMetric: StatisticsMetric
    ): List<StatisticsValueWrapper> {
        // Preloading the keys fixes which metrics are reported and their order, current metric
        // first. withDefault lets getValue return 0 instead of throwing for a missing key.
        return linkedMapOf<StatisticsMetric, Int>()
                .withDefault { 0 }
                .also {
                    currentMetric
                            .getMetricsList()
                            .forEach { statisticMetric ->
                                it[statisticMetric] = 0
                            }
                }
                .apply {
                    input
                            .flatMap { monthStatistics ->
                                monthStatistics.extractDataForSport(selectedSport)
                            }
                            .filter { containsKey(it.key) }
                            .forEach {
                                set(it.key, getValue(it.key) + it.value)
                            }
                }
                .let { dataMap ->
                    dataMap.map { value ->
                        StatisticsValueWrapper(
                                metric = value.key,
                                value = value.value
                        )
                    }
                }
    }

    /**
     * True when any activity of any sport has a positive STEPS value; selectedSport is not
     * considered.
     */
    private fun Map<LocalDate, List<DCActivity>>.isContainsStepsData() = values
            .flatten()
            .any {
                it.getMetricValue(StatisticsMetric.STEPS) > 0
            }

    /**
     * For monthly totals the mere presence of the STEPS metric counts, whatever its value.
     */
    private fun List<TotalMonthStatistics>.isContainsStepsData() = this
            .any {
                it.containsMetric(StatisticsMetric.STEPS)
            }

    private fun processActivitiesByWeeks(
            input: SortedMap<LocalDate, List<DCActivity>>,
            currentMetric: StatisticsMetric,
            selectedSport: Int
    ) = processWeek(
            data = input.splitToWeeks(),
            currentMetric = currentMetric,
            selectedSport = selectedSport
    )

    /**
     * The default filter accepts every activity. For DURATION over two weeks holding 40 and 25
     * minutes, the first list is [40, 25] and the DURATION entry of the second is 65.
     */
    private fun processWeek(
            data: Collection<List<DCActivity>>,
            currentMetric: StatisticsMetric,
            selectedSport: Int,
            filter: (DCActivity) -> Boolean = { true }
    ): Pair<List<Int>, List<StatisticsValueWrapper>> {
        val weeksDataResult = data
                .map { activitiesList ->
                    processActivitiesPeriod(
                            input = activitiesList,
                            currentMetric = currentMetric,
                            selectedSport = selectedSport,
                            filter = filter
                    )
                }

        val mergedData = mergeStatisticsMetricsWrappersList(weeksDataResult, currentMetric)

        // The merged main total is discarded because the chart needs per-period values, not one
        // sum.
        return weeksDataResult
                .map { it.first } to mergedData.second
    }

    private fun processActivitiesPeriod(
            input: List<DCActivity>,
            currentMetric: StatisticsMetric,
            selectedSport: Int,
            filter: (DCActivity) -> Boolean
    ): Pair<Int, List<StatisticsValueWrapper>> {
        // The sport check removes activities outright, whereas the filter argument keeps them in
        // the list as all-zero pairs.
        return input
                .filter { selectedSport == -1 || selectedSport == it.sportId }
                .map { processActivity(it, currentMetric, filter(it)) }
                .let { mergeStatisticsMetricsWrappersList(it, currentMetric) }
    }

    private fun processActivity(
            activity: DCActivity,
            currentMetric: StatisticsMetric,
            validity: Boolean
    ): Pair<Int, List<StatisticsValueWrapper>> {
        return if (validity) {
            val result = activity.extractMetricsFrom(currentMetric)

            // Replacing NUMBER_OF_SESSIONS with 1 makes merging count activities. Three runs of
            // 30, 45 and 20 minutes under DURATION merge to a main value of 95 and
            // NUMBER_OF_SESSIONS 3.
            result.getMainValue(currentMetric) to result.processNumberOfSessions()
        } else {
            // The zero pair carries the same metric keys as a valid activity, so merging treats
            // both alike.
            0 to
                    currentMetric
                            .getMetricsList()
                            .map { StatisticsValueWrapper(it, value = 0) }
        }
    }

    private fun List<StatisticsValueWrapper>.getMainValue(currentMetric: StatisticsMetric) =
            when (currentMetric) {
                // Every activity counts as exactly one session, whatever value its summary stores.
                StatisticsMetric.NUMBER_OF_SESSIONS -> 1
                else -> this.find { it.metric == currentMetric }?.value ?: 0
            }

    private fun DCActivity.extractMetricsFrom(
            targetMetric: StatisticsMetric
    ): List<StatisticsValueWrapper> = targetMetric
            .getMetricsList()
            .map {
                StatisticsValueWrapper(
                        metric = it,
                        value = getMetricValue(it)
                )
            }

    private fun mergeStatisticsMetricsWrappersList(
            input: List<Pair<Int, List<StatisticsValueWrapper>>>,
            currentMetric: StatisticsMetric
    ): Pair<Int, List<StatisticsValueWrapper>> {
        // Every metric of the current metric list is present in the result, zero if nothing was summed
        val metricsMap = currentMetric.createMutableMetricsMap()
        // Main values are summed separately from the metrics map. For NUMBER_OF_SESSIONS this
        // yields the activity count even though each activity also adds 1 to the map.
        var mainMetricsValue = 0

        input.forEach { (mainValue, metrics) ->
            mainMetricsValue += mainValue

            // Metrics outside the current metric's list are skipped; getValue cannot fail because
            // every key was preset.
            metrics
                    .filter { metricsMap.containsKey(it.metric) }
                    .forEach { (metric, value) ->
                        metricsMap[metric] = metricsMap.getValue(metric) + value
                    }
        }

        val mergedSecondaryMetrics = metricsMap
                .map { (key, value) -> StatisticsValueWrapper(key, value) }

        return mainMetricsValue to mergedSecondaryMetrics
    }

    // Groups the days into weeks, a new week starts after the last day of the current one
    private fun SortedMap<LocalDate, List<DCActivity>>.splitToWeeks() =
            mutableListOf(mutableListOf<DCActivity>())
                    .also { result ->
                        var localDate = this.firstKey().dayOfWeek().withMaximumValue()

                        // Relies on the ascending key order of SortedMap. Weeks without any key
                        // get no list: keys on Monday the 1st and on the 17th give two lists, and
                        // the week starting the 8th is absent.
                        forEach { entry ->
                            if (entry.key.isAfter(localDate)) {
                                localDate = entry.key.dayOfWeek().withMaximumValue()
                                // The new week's end is taken from the key that opened it, so
                                // later keys of that week stay in the same list.
                                result.add(mutableListOf())
                            }

                            result
                                    .last()
                                    .addAll(entry.value)
                        }
                    }

    /**
     * -1 merges all sports into one wrapper; the returned entries are metric-to-value pairs summed
     * by convertMetrics.
     */
    private fun TotalMonthStatistics.extractDataForSport(
            selectedSport: Int
    ) = when (selectedSport) {
        -1 -> this.wrapRegardlessOfSport()
        else -> this.getStatisticsForSport(selectedSport)
    }.rawData.entries

    /**
     * Rebuilds every wrapper rather than changing one, because StatisticsValueWrapper values are
     * passed by constructor here.
     */
    private fun List<StatisticsValueWrapper>.processNumberOfSessions(): List<StatisticsValueWrapper> {
        return map {
            StatisticsValueWrapper(
                    metric = it.metric,
                    value = if (it.metric == StatisticsMetric.NUMBER_OF_SESSIONS) 1 else it.value
            )
        }
    }

    /**
     * The current metric always comes first, followed by its two secondary metrics.
     */
    private fun StatisticsMetric.getMetricsList(): List<StatisticsMetric> = listOf(this) +
            this.getSecondaryMetrics()

    private fun StatisticsMetric.createMutableMetricsMap(): MutableMap<StatisticsMetric, Int> =
            linkedMapOf(this to 0)
                    .withDefault { 0 }
                    .apply {
                        getSecondaryMetrics()
                                .forEach { metric ->
                                    this[metric] = 0
                                }
                    }

    /**
     * A metric absent from the summary yields the fallback, 0 by default; present values are
     * converted with toInt.
     */
    private fun DCActivity.getMetricValue(
            metric: StatisticsMetric,
            fallback: Int = 0
    ) = summary.getValueById(metric.id)?.toInt() ?: fallback

    /**
     * Each metric maps to two others. The when has no else branch, so a new StatisticsMetric
     * constant needs a branch here before this compiles.
     */
    private fun StatisticsMetric.getSecondaryMetrics() = when (this) {
        StatisticsMetric.NUMBER_OF_SESSIONS -> listOf(
                StatisticsMetric.DURATION,
                StatisticsMetric.DISTANCE
        )

        StatisticsMetric.DURATION -> listOf(
                StatisticsMetric.NUMBER_OF_SESSIONS,
                StatisticsMetric.DISTANCE
        )

        StatisticsMetric.CALORIES -> listOf(
                StatisticsMetric.DURATION,
                StatisticsMetric.DISTANCE
        )

        StatisticsMetric.DISTANCE -> listOf(
                StatisticsMetric.DURATION,
                StatisticsMetric.NUMBER_OF_SESSIONS
        )

        StatisticsMetric.STEPS -> listOf(
                StatisticsMetric.CALORIES,
                StatisticsMetric.DISTANCE
        )
    }

    /**
     * Logs each key with its activity count, then every activity's name and start time.
     */
    private fun debug(message: String, data: Map<DateTime, List<DCActivity>>) {
        log.info(message)
        data.forEach {
            log.info("${it.key} has ${it.value.size} activities")
        }

        data
                .values
                .flatten()
                .forEach {
                    log.info("activity: ${it.name} started at ${it.startDateTime}")
                }
    }

    /**
     * Hands the injected converter instance to DIProvider so it can be supplied through the DI
     * graph.
     */
    @InjectConstructor
    class Provider(it: StatisticsDataConverterImplementation) :
            DIProvider<StatisticsDataConverterImplementation>(it)

    companion object {
        private val log by lazyLogger("StatisticsDataConverter")

        /**
         * Compares month-of-year only, so an activity from the same month of another year passes
         * the filter.
         */
        fun createRestrictToMonthFilter(month: YearMonth): (DCActivity) -> Boolean = { activity: DCActivity ->
            month.monthOfYear == activity.bestPracticeDay.monthOfYear
        }
    }
}
