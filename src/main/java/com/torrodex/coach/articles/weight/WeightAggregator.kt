/*
 * Turns weight entries into three chart series: one point per day, an average for each
 * Monday-to-Sunday week, and an average for each calendar month. Entries are first reduced to one
 * per day and then walked once, with a week bucket and a month bucket collecting values. When an
 * entry falls outside a bucket's interval, that bucket is emitted with its average and a new one
 * starts at the entry. The class keeps no state between calls.
 */
package com.torrodex.coach.articles.weight

import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.articles.weight3.WeightIntervalEntry
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class WeightAggregator {

    // Keeps one entry per day: the one changed most recently
    private fun deduplicateByDate(sourceWeights: List<WeightEntry>): List<WeightEntry> {
        val weightsMap = mutableMapOf<LocalDate, WeightEntry>()
        for (entry in sourceWeights) {
            val date = entry.getDate().toLocalDate()
            if (!weightsMap.containsKey(date)) {
                weightsMap[date] = entry
            } else if (entry.lastChangedAt.f(weightsMap[date]?.lastChangedAt)) {
                weightsMap[date] = entry
            }
        }
        // mutableMapOf keeps insertion order, so days come out in the order each first appears in
        // the input. A replacement keeps the day's original position.
        return weightsMap.values.toList()
    }

    /**
     * Joda numbers days 1 (Monday) to 7 (Sunday). A Wednesday (3) steps back 2 days to Monday at
     * 00:00.
     */
    private fun startOfWeek(d: DateTime): DateTime {
        val dayOfWeek = d.dayOfWeek
        return if (dayOfWeek == 1) {
            d.withTimeAtStartOfDay()
        } else {
            d.minusDays(dayOfWeek - 1).withTimeAtStartOfDay()
        }
    }

    /**
     * A Wednesday (3) steps forward 7 - 3 = 4 days to Sunday, ending at 23:59:59.
     */
    private fun endOfWeek(d: DateTime): DateTime {
        val dayOfWeek = d.dayOfWeek
        return if (dayOfWeek == 7) {
            endOfDay(d)
        } else {
            d.plusDays(7 - dayOfWeek).let { endOfDay(it) }
        }
    }

    /**
     * A Joda interval excludes its end, but aggregate only tests midnight instants against these
     * intervals, so a 23:59:59 end still covers the last day.
     */
    private fun endOfDay(d: DateTime): DateTime = d.withTime(LocalTime(23, 59, 59))

    /**
     * Spans the first day of the month at 00:00 to the last day at 23:59:59. For a 30-day month,
     * that is day 1 through day 30.
     */
    private fun monthInterval(d: DateTime): Interval {
        val start = d.dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
        val end: DateTime = endOfDay(d.dayOfMonth().withMaximumValue())
        return Interval(start, end)
    }

    private fun weekInterval(d: DateTime): Interval {
        val start = startOfWeek(d)
        val end = endOfWeek(d)
        return Interval(start, end)
    }

    /**
     * Returns a WeightData holding only the type when there are no entries. The bucketing assumes
     * entries in ascending date order, because a bucket closes as soon as one entry falls outside
     * it.
     */
    fun aggregate(dataType: WeightDataType, sourceWeights: List<WeightEntry>): WeightData {
        if (sourceWeights.isEmpty()) {
            return WeightData(dataType = dataType)
        }

        val singleWeightChart = mutableListOf<WeightIntervalEntry>()
        val weekWeightChart = mutableListOf<WeightIntervalEntry>()
        val monthWeightChart = mutableListOf<WeightIntervalEntry>()

        // The buckets are seeded from the first raw entry. Its day is also the first deduplicated
        // day, so the first bucket never closes empty and average() never meets an empty list.
        val firstWeightEntryDate = sourceWeights[0].getDate()
        var currentWeekInterval = weekInterval(firstWeightEntryDate)
        var currentMonthInterval = monthInterval(firstWeightEntryDate)

        val sourceWeightsDeduped = deduplicateByDate(sourceWeights)

        val currentWeekWeights = mutableListOf<Int>()
        val currentMonthWeights = mutableListOf<Int>()
        for (entry in sourceWeightsDeduped) {
            val dd = entry.getDate().toLocalDate().toInterval()
            singleWeightChart.add(WeightIntervalEntry(interval = dd, value = entry.value.toDouble()))

            // Membership is tested at the entry day's midnight. For example, Monday 80000 and
            // Wednesday 82000 share one week; a following Tuesday 81000 closes that week at
            // 81000.0 and opens a new week containing 81000.
            if (currentWeekInterval.contains(entry.getDate().withTimeAtStartOfDay())) {
                currentWeekWeights.add(entry.value)
            } else {
                weekWeightChart.add(
                    WeightIntervalEntry(interval = currentWeekInterval, value = currentWeekWeights.average())
                )

                currentWeekWeights.clear()

                currentWeekInterval = weekInterval(entry.getDate())

                currentWeekWeights.add(entry.value)
            }

            if (currentMonthInterval.contains(entry.getDate().withTimeAtStartOfDay())) {
                currentMonthWeights.add(entry.value)
            } else {
                // Same close-and-restart step as for weeks. A week or month with no entries
                // produces no point.
                monthWeightChart.add(
                    WeightIntervalEntry(interval = currentMonthInterval, value = currentMonthWeights.average())
                )

                currentMonthWeights.clear()

                currentMonthInterval = monthInterval(entry.getDate())

                currentMonthWeights.add(entry.value)
            }
        }

        // The last open buckets are closed only here, since inside the loop a bucket is emitted
        // only when a later entry leaves it.
        weekWeightChart.add(WeightIntervalEntry(interval = currentWeekInterval, value = currentWeekWeights.average()))

        monthWeightChart.add(
            WeightIntervalEntry(interval = currentMonthInterval, value = currentMonthWeights.average())
        )

        return WeightData(dataType, singleWeightChart, weekWeightChart, monthWeightChart)
    }
}
