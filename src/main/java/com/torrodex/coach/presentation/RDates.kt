package com.torrodex.coach.presentation

import com.torrodex.coach.presentation.common.resources.UiL10n

/**
 * The date patterns (Joda-Time) that the screens print dates with, in the user's language where the
 * app's texts give one.
 */
object RDates {

    val commonDateFormat: String get() = UiL10n.resolveRawString(R.string.Common_Date_format)

    val commonDateWithoutYearFormat: String get() = UiL10n.resolveRawString(R.string.Common_Date_no_year_format)

    val commonDateWithTimeFormat: String get() = UiL10n.resolveRawString(R.string.Common_Date_with_time_format)

    val commonDateWithWeekdayFormat: String get() = "EEE " + commonDateFormat

    const val commonFullMonthAndYearFormat: String = "MMMM yyyy"

    /** Days along the x axis of a week's chart. */
    fun getXAxisDayFormat(): String = UiL10n.resolveRawString(R.string.Statistics_Day_format)

    /** Weeks along the x axis of a month's chart, by their first day. */
    fun getXAxisWeekFormat(): String = commonDateWithoutYearFormat

    /** Months along the x axis of a year's chart. */
    fun getXAxisMonthFormat(): String = UiL10n.resolveRawString(R.string.Statistics_Month_format)
}
