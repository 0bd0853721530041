/*
 * Turns a list of weight entries into daily points plus weekly and monthly averages for one
 * WeightDataType. transform first reduces the list to one entry per calendar date with
 * filterUniqueDateWeights. It then walks that list once, adding each entry as a daily point and
 * collecting its value into the open Monday-to-Sunday week and the open calendar month. When an
 * entry falls outside an open interval, that interval's average is emitted and a new interval
 * opens around the entry. The intervals still open after the loop are flushed at the end.
 */
package com.torrodex.coach.domain.entities.weight

import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightIntervalEntry
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class WeightDataTransformer {

    @Suppress("ComplexMethod")
    fun transform(dataType: WeightDataType, sourceWeights: List<WeightEntry>): WeightData {
        // An empty input yields a WeightData built only from the type, without computing any
        // interval.
        if (sourceWeights.isEmpty()) {
            return WeightData(dataType)
        }

        val dailyWeights = mutableListOf<WeightIntervalEntry>()
        val weeklyWeights = mutableListOf<WeightIntervalEntry>()
        val monthlyWeights = mutableListOf<WeightIntervalEntry>()

        val firstDate = sourceWeights[0].date

        // Seeded from the first source entry, whose date is also the first key in the deduplicated
        // list, so the first iteration always lands inside these intervals and no average is taken
        // over an empty list.
        var currentWeekInterval = getWeekInterval(firstDate)
        var currentMonthInterval = getMonthInterval(firstDate)

        val weightsUniqueByDate = filterUniqueDateWeights(sourceWeights)

        val weesklyWeightValues = mutableListOf<Int>()
        val monthlyWeightValues = mutableListOf<Int>()

        // A bucket closes as soon as an entry falls outside it, so entries must arrive in
        // ascending date order for each week and month to appear once. For example, 80000 on a
        // Wednesday, 81000 on the Friday and 79000 on the next Monday give one week averaging
        // 80500.0, then a week of 79000.0.
        weightsUniqueByDate.forEach { weight ->
            val weightDailyInterval = weight.date.toLocalDate().toInterval()
            dailyWeights.add(WeightIntervalEntry(weightDailyInterval, weight.value.toDouble()))

            // Testing the day's start rather than the entry's time makes the check independent of
            // the hour, since intervals end at 23:59:59 and a Joda interval excludes its end.
            if (currentWeekInterval.contains(weight.date.withTimeAtStartOfDay())) {
                weesklyWeightValues.add(weight.value)
            } else  {
                val average = weesklyWeightValues.average()
                weeklyWeights.add(WeightIntervalEntry(currentWeekInterval, average))
                weesklyWeightValues.clear()
                currentWeekInterval = getWeekInterval(weight.date)
                weesklyWeightValues.add(weight.value)
            }

            if (currentMonthInterval.contains(weight.date.withTimeAtStartOfDay())) {
                monthlyWeightValues.add(weight.value)
            } else {
                val average = monthlyWeightValues.average()
                monthlyWeights.add(WeightIntervalEntry(currentMonthInterval, average))
                monthlyWeightValues.clear()
                currentMonthInterval = getMonthInterval(weight.date)
                monthlyWeightValues.add(weight.value)
            }
        }

        // The loop leaves the last week and month open, so they are flushed here; both lists hold
        // at least one value at this point.
        val weeklyAverage = weesklyWeightValues.average()
        weeklyWeights.add(WeightIntervalEntry(currentWeekInterval, weeklyAverage))

        val monthlyAverage = monthlyWeightValues.average()
        monthlyWeights.add(WeightIntervalEntry(currentMonthInterval, monthlyAverage))

        return WeightData(dataType, dailyWeights, weeklyWeights, monthlyWeights)
    }

    private fun getWeekInterval(dateTime: DateTime): Interval {
        return Interval(findWeekStart(dateTime), findWeekEnd(dateTime))
    }

    private fun getMonthInterval(dateTime: DateTime): Interval {
        // Runs from 00:00 on the first day of the entry's month to 23:59:59 on its last day.
        return Interval(dateTime.dayOfMonth().withMinimumValue().withTimeAtStartOfDay(), getDateTimeAtTheEndOfTheDay(dateTime.dayOfMonth().withMaximumValue()))
    }

    private fun getWeekInterval(date: LocalDate): Interval {
        return Interval(findWeekStart(date), findWeekEnd(date))
    }

    private fun getMonthInterval(date: LocalDate): Interval {
        return Interval(date.dayOfMonth().withMinimumValue().toDateTimeAtStartOfDay(), getDateTimeAtTheEndOfTheDay(date.dayOfMonth().withMaximumValue()))
    }

    /**
     * dayOfWeek runs from Monday = 1 to Sunday = 7, so a Thursday (4) steps back 3 days to Monday.
     */
    private fun findWeekStart(dateTime: DateTime) = when (val day = dateTime.dayOfWeek) {
        DateTimeConstants.MONDAY -> dateTime.withTimeAtStartOfDay()
        else -> dateTime.minusDays(day - 1).withTimeAtStartOfDay()
    }

    /**
     * Adds 7 minus the ISO day, so a Thursday moves forward 3 days to Sunday, which is then set to
     * 23:59:59.
     */
    private fun findWeekEnd(dateTime: DateTime) = when (val day = dateTime.dayOfWeek) {
        DateTimeConstants.SUNDAY -> getDateTimeAtTheEndOfTheDay(dateTime)
        else -> getDateTimeAtTheEndOfTheDay(dateTime.plusDays(DateTimeConstants.SUNDAY - day))
    }

    private fun findWeekStart(date: LocalDate) = when (val day = date.dayOfWeek) {
        DateTimeConstants.MONDAY -> date.toDateTimeAtStartOfDay()
        else -> date.minusDays(day - 1).toDateTimeAtStartOfDay()
    }

    private fun findWeekEnd(date: LocalDate) = when (val day = date.dayOfWeek) {
        DateTimeConstants.SUNDAY -> getDateTimeAtTheEndOfTheDay(date)
        else -> getDateTimeAtTheEndOfTheDay(date.plusDays(DateTimeConstants.SUNDAY - day))
    }

    private fun getDateTimeAtTheEndOfTheDay(date: LocalDate) = date.toDateTime(LocalTime(23, 59, 59))

    private fun getDateTimeAtTheEndOfTheDay(date: DateTime) = date.withTime(LocalTime(23, 59, 59))

    /**
     * Keeps a single entry per date: the most recently entered/updated one.
     */
    private fun filterUniqueDateWeights(sourceWeights: List<WeightEntry>): List<WeightEntry> {
        val resultWeights = mutableMapOf<LocalDate, WeightEntry>()
        // mutableMapOf keeps insertion order and replacing a value keeps its key's position, so
        // the result lists dates in the order each first appears in the input.
        sourceWeights.forEach {
            val date = it.date.toLocalDate()
            // Only a strictly later lastChangedAt replaces the stored entry; on a tie, the
            // entry seen first is kept.
            when (resultWeights.containsKey(date)) {
                true -> {
                    val existingFreshestUpdateDate = resultWeights[date]?.lastChangedAt
                    if (it.lastChangedAt.isAfter(existingFreshestUpdateDate)) {
                        resultWeights[date] = it
                    }
                }
                false -> resultWeights[date] = it
            }
        }

        return resultWeights.values.toList()
    }
}
