/*
 * Builds the header text describing which period the selected weight entry covers, choosing the
 * wording from the selected range. A week range shows the start day as a full date, a month range
 * shows the entry's day span, and a year range shows its month and year. The month and year forms
 * are wrapped in an average string. Date patterns and word order come from localized resources, so
 * each language controls the layout.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.formatter

import android.content.Context
import com.torrodex.coach.domain.entities.weight.model.WeightIntervalEntry
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class WeightSelectedIntervalFormatter @Inject constructor(
    private val l10n: L10n,
    private val context: Context
) {
    /**
     * Patterns are read from string resources on first use, which lets each locale supply its own
     * month and year layout.
     */
    private val monthNameShortFormatter by lazy {
        DateTimeFormat.forPattern(l10n.resolveString(R.string.Weight_Month_name_short_format).toString())
    }
    private val monthNameLongFormatter by lazy {
        DateTimeFormat.forPattern(l10n.resolveString(R.string.Weight_Month_name_long_format).toString())
    }
    private val yearFormatter by lazy {
        DateTimeFormat.forPattern(l10n.resolveString(R.string.Weight_Year_format).toString())
    }

    fun getSelectedValueDescription(currentEntry: WeightIntervalEntry, selectedRange: WeightRange) =
        when (selectedRange) {
            // Only the interval's start day is shown for the week range.
            WeightRange.WEEK -> formatAsFullDate(currentEntry.interval.start)
            // For the month range, the entry's interval is rendered as a day span and placed into
            // the average string.
            WeightRange.MONTH -> l10n.resolveString(
                R.string.Weight_Date_average,
                formatAsWeek(currentEntry.interval)
            )
            // For the year range, the entry's start month and year are placed into the average
            // string.
            WeightRange.YEAR -> l10n.resolveString(
                R.string.Weight_Date_average,
                formatAsMothYear(currentEntry.interval.start)
            )
            else -> ""
        }

    /**
     * The standalone month name and the year are ordered by the Weight_Full_month_year_order
     * resource.
     */
    private fun formatAsMothYear(date: DateTime): CharSequence =
        l10n.resolveString(
            R.string.Weight_Full_month_year_order,
            formatAsStandaloneMonth(date),
            date.toString(yearFormatter)
        )

    // Standalone month names are resolved by resource name, one string per month number
    private fun formatAsStandaloneMonth(date: DateTime): CharSequence {
        // The resource name is built from monthOfYear (1 to 12), so March looks up the name ending
        // in Month_3. getIdentifier returns 0 when no such string exists in the package.
        val monthResId = context.resources.getIdentifier(
            "Android.Weight.Month_${date.monthOfYear}",
            "string", context.packageName
        )
        return l10n.resolveString(monthResId)
    }

    private fun formatAsFullDate(date: DateTime): CharSequence {
        // The resource receives the long month name, the day of month as text and the year as an
        // Int.
        return l10n.resolveString(
            R.string.Weight_Full_day_date_order,
            date.toString(monthNameLongFormatter),
            date.dayOfMonth().getAsText(Locale.getDefault()),
            date.year
        )
    }

    private fun formatAsWeek(interval: Interval): CharSequence {
        val intervalStart = interval.start
        val intervalEndDate = interval.end
        // Picks the most compact form: one shared month name, then shared year only, then full
        // dates on both ends. For example, 30 January to 5 February of the same year takes the
        // second form, with short month names on both sides.
        return when {
            // This comparison uses the month number alone, and the year printed comes from the
            // interval start.
            intervalStart.monthOfYear == intervalEndDate.monthOfYear ->
                l10n.resolveString(
                    R.string.Weight_Full_day_date_rage_order_same_month,
                    intervalStart.toString(monthNameLongFormatter),
                    intervalStart.dayOfMonth().getAsText(Locale.getDefault()),
                    intervalEndDate.dayOfMonth().getAsText(Locale.getDefault()),
                    intervalStart.year.toString()
                )
            // Different months in the same year print the year once.
            intervalStart.year == intervalEndDate.year ->
                l10n.resolveString(
                    R.string.Weight_Full_day_date_rage_order_same_year,
                    intervalStart.toString(monthNameShortFormatter),
                    intervalStart.dayOfMonth().getAsText(Locale.getDefault()),
                    intervalEndDate.toString(monthNameShortFormatter),
                    intervalEndDate.dayOfMonth().getAsText(Locale.getDefault()),
                    intervalStart.year.toString()
                )
            else ->
                l10n.resolveString(
                    R.string.Weight_Full_day_date_range_order,
                    intervalStart.toString(monthNameShortFormatter),
                    intervalStart.dayOfMonth().getAsText(Locale.getDefault()),
                    intervalStart.year.toString(),
                    intervalEndDate.toString(monthNameShortFormatter),
                    intervalEndDate.dayOfMonth().getAsText(Locale.getDefault()),
                    intervalEndDate.year.toString()
                )
        }
    }
}
