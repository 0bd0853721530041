/*
 * Builds the header text for the selected chart entry, with a different shape for each
 * WeightRange. Week mode shows one full day and marks it as Today when it matches the current
 * date. Month mode wraps a start-to-end day range in an average sentence, and year mode wraps a
 * month name and year the same way. Patterns and word orders come from localized string resources
 * read through l10n. The date patterns are parsed lazily, once per instance.
 */
package com.torrodex.coach.articles.weightchart

import android.content.Context
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.weight3.WeightIntervalEntry
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.geonaute.geonaute.R
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat

class WeightDateFormatter(private val l10n: TextFormatter, private val context: Context) {

    /**
     * Built on first use, so each resource lookup and pattern parse happens at most once per
     * instance. The patterns are localized strings, so the output layout follows the translation.
     */
    private val monthShortFormatter by lazy {
        DateTimeFormat.forPattern(l10n.getText(R.string.Weight_Month_name_short_format).toString())
    }
    private val monthLongFormatter by lazy {
        DateTimeFormat.forPattern(l10n.getText(R.string.Weight_Month_name_long_format).toString())
    }
    private val yearFormatter by lazy {
        DateTimeFormat.forPattern(l10n.getText(R.string.Weight_Year_format).toString())
    }

    private fun formatDayDate(date: DateTime): CharSequence {
        val month = date.toString(monthLongFormatter)
        val day = date.dayOfMonth().getAsText(Locale.getDefault())
        val year = date.year
        // Compares the day, month and year of DateTime.now() with the given date one field at a
        // time. Time of day plays no part, so any instant on today's date gets the suffix.
        val today = DateTime.now().run {
            dayOfMonth() == date.dayOfMonth() && monthOfYear() == date.monthOfYear() && this.year == year
        }
        // The resource decides the order of month, day and year. The Today suffix, if any, is
        // appended in parentheses after the formatted date.
        return l10n.getText(
            R.string.Weight_Full_day_date_order,
            month,
            day,
            year
        ).toString() + if (today) " (${l10n.getText(R.string.Common_Today)})" else ""
    }

    private fun formatMonthYear(date: DateTime): CharSequence {
        return l10n.getText(
            R.string.Weight_Full_month_year_order,
            monthName(date),
            date.toString(yearFormatter)
        )
    }

    private fun monthName(date: DateTime): CharSequence {
        val month = date.monthOfYear
        val resources = context.resources
        // Finds the month name by building a resource name from the 1-based month number in this
        // app's package. For example, March gives Android.Weight.Month_3.
        val identifier = resources.getIdentifier("Android.Weight.Month_$month", "string", context.packageName)
        return l10n.getText(identifier)
    }

    private fun formatRange(interval: Interval): CharSequence {
        // Picks the most compact wording the dates allow. When start and end share a month number,
        // the long month name is shown once with both days and the start year. When they share a
        // year, two short month names and one year are used. Otherwise both full dates, each with
        // its own year, are printed.
        return when {
            interval.start.monthOfYear == interval.end.monthOfYear -> {
                l10n.getText(
                    R.string.Weight_Full_day_date_rage_order_same_month,
                    interval.start.toString(monthLongFormatter),
                    interval.start.dayOfMonth().getAsText(Locale.getDefault()),
                    interval.end.dayOfMonth().getAsText(Locale.getDefault()),
                    interval.start.year.toString()
                )
            }
            interval.start.year == interval.end.year -> {
                l10n.getText(
                    R.string.Weight_Full_day_date_rage_order_same_year,
                    interval.start.toString(monthShortFormatter),
                    interval.start.dayOfMonth().getAsText(Locale.getDefault()),
                    interval.end.toString(monthShortFormatter),
                    interval.end.dayOfMonth().getAsText(Locale.getDefault()),
                    interval.start.year.toString()
                )
            }
            else -> {
                l10n.getText(
                    R.string.Weight_Full_day_date_range_order,
                    interval.start.toString(monthShortFormatter),
                    interval.start.dayOfMonth().getAsText(Locale.getDefault()),
                    interval.start.year.toString(),
                    interval.end.toString(monthShortFormatter),
                    interval.end.dayOfMonth().getAsText(Locale.getDefault()),
                    interval.end.year.toString()
                )
            }
        }
    }

    /**
     * WEEK shows only the entry's interval start as a single day. MONTH and YEAR wrap the day
     * range or the month-and-year in the average sentence. Any other value yields an empty string.
     */
    fun formatSelectedRange(currentEntry: WeightIntervalEntry, selectedRange: WeightRange): CharSequence {
        return when (selectedRange) {
            WeightRange.WEEK -> formatDayDate(currentEntry.interval.start)
            WeightRange.MONTH -> l10n.getText(
                R.string.Weight_Date_average,
                formatRange(currentEntry.interval)
            )
            WeightRange.YEAR -> l10n.getText(
                R.string.Weight_Date_average,
                formatMonthYear(currentEntry.interval.start)
            )

            else -> ""
        }
    }
}
