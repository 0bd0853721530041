/*
 * Produces x-axis labels for statistics charts. Each entry position is mapped to a date through
 * the date generator, and that date is formatted with a pattern that depends on the range.
 */
package com.torrodex.coach.presentation.main.statistics.chart.formatters

import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.main.statistics.date.DateGenerator
import com.github.mikephil.charting.formatter.ValueFormatter
import org.joda.time.LocalDate

class XAxisChartFormatter(private val range: StatisticsRange, private val dateIterator: DateGenerator) : ValueFormatter() {

    /**
     * The axis value is truncated to an integer position before the date lookup.
     */
    override fun getFormattedValue(value: Float): String = formatDate(value.toInt())

    /**
     * Formats the axis label for the entry at the given position
     */
    private fun formatDate(position: Int) = when (range) {
        // Year labels keep only the first character of the formatted month text, capitalized.
        StatisticsRange.YEAR -> getNextDate(position).toString(dateFormat).first().toString().capitalize()
        StatisticsRange.WEEK -> getNextDate(position).toString(dateFormat)
        // Month charts show one label per week: the start date and the date six days later, on two
        // lines.
        StatisticsRange.MONTH -> getNextDate(position).toString(dateFormat) + "\n" + getNextDate(position).plusDays(6).toString(dateFormat)
    }

    /**
     * Return the correct date format according to the range
     */
    private val dateFormat: String
        get() = when (range) {
            StatisticsRange.YEAR -> RDates.getXAxisMonthFormat()
            StatisticsRange.MONTH -> RDates.getXAxisWeekFormat()
            StatisticsRange.WEEK -> RDates.getXAxisDayFormat()
        }

    private fun getNextDate(position: Int): LocalDate = dateIterator.getDateForPosition(position)
}
