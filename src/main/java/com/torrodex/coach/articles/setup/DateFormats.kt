/*
 * Holds date and statistics format patterns, most read from string resources through
 * TextFormatterImpl, and each is resolved once, on first access.
 */
package com.torrodex.coach.articles.setup

import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

object DateFormats {

    /**
     * A fixed pattern, not taken from resources.
     */
    val monthYearFormat by lazy { "MMMM yyyy" }
    val dateFormat by lazy { TextFormatterImpl.getText(R.string.Common_Date_format).toString() }
    val dateNoYearFormat by lazy { TextFormatterImpl.getText(R.string.Common_Date_no_year_format).toString() }
    /**
     * Prefixes the weekday pattern and a period to the resource date pattern; the template turns
     * the CharSequence into a String.
     */
    val dayOfWeekDateFormat by lazy { "E. ${TextFormatterImpl.getText(R.string.Common_Date_format)}" }
    val dateTimeFormat by lazy { TextFormatterImpl.getText(R.string.Common_Date_with_time_format).toString() }

    val statisticsYearFormat by lazy { TextFormatterImpl.getText(R.string.Statistics_Year_format).toString() }
    val statisticsMonthFormat by lazy { TextFormatterImpl.getText(R.string.Statistics_Month_format).toString() }
    val statisticsDayFormat by lazy { TextFormatterImpl.getText(R.string.Statistics_Day_format).toString() }
}
