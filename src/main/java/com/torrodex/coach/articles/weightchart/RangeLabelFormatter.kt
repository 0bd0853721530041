/*
 * Turns chart x-axis values into date labels. The value is truncated to an index into
 * intervalsList, and the interval at that index is rendered by one of three labelers chosen by the
 * WeightRange. Week ranges show the start day, month ranges show start and end dates on two lines,
 * and year ranges show a single month initial. Indexes outside the list yield the formatter's
 * empty text.
 */
package com.torrodex.coach.articles.weightchart

import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale
import org.joda.time.Interval

class RangeLabelFormatter(
    private val range: WeightRange,
    private val intervalsList: List<Interval>
) : ValueFormatter() {

    /**
     * Float.toInt truncates toward zero, so an axis value of 2.7 picks intervalsList[2].
     */
    override fun getFormattedValue(value: Float): String = when (range) {
        WeightRange.WEEK -> dayLabelAt(
            value.toInt()
        )
        WeightRange.MONTH -> weekLabelAt(
            value.toInt()
        )
        WeightRange.YEAR -> monthLabelAt(
            value.toInt()
        )
    }

    /**
     * The bounds check means a chart position before the first or after the last interval gets
     * empty text instead of an IndexOutOfBoundsException. With an empty list lastIndex is -1, so
     * every position falls through.
     */
    private fun findInterval(
        position: Int,
        labelOf: (Interval) -> String
    ): String = if (position in 0..intervalsList.lastIndex) {
        labelOf(intervalsList[position])
    } else {
        TextFormatterImpl.getEmpty()
    }

    private fun dayLabelAt(position: Int): String {
        return findInterval(
            position,
            DayLabel
        )
    }

    private fun monthLabelAt(position: Int): String {
        return findInterval(
            position,
            MonthLabel
        )
    }

    private fun weekLabelAt(position: Int): String {
        return findInterval(
            position,
            WeekLabel
        )
    }

    /**
     * Each labeler is a stateless object, so one instance serves every formatter and every call.
     */
    private object DayLabel : (Interval) -> String {
        override fun invoke(interval: Interval): String {
            return interval.start.toString(RDates.getXAxisDayFormat())
        }
    }

    private object WeekLabel : (Interval) -> String {
        override fun invoke(interval: Interval): String {
            with(interval) {
                // Stacks the start date above the end date, both in the week format, and converts
                // the joined text to a String.
                return TextFormatterImpl.joinLines(start.toString(RDates.getXAxisWeekFormat()),
                    end.toString(RDates.getXAxisWeekFormat())
                ).toString()
            }
        }
    }

    private object MonthLabel : (Interval) -> String {
        override fun invoke(interval: Interval): String {
            val month = interval.start.toString(RDates.getXAxisMonthFormat())
            // Only the first letter of the month name is shown on the axis
            return month.substring(0, 1).uppercase(Locale.getDefault())
        }
    }
}
