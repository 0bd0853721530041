/*
 * Builds localized session titles from the session number. The dated variant appends either the
 * localized "Today" text, when the date equals the current date, or the date printed with the
 * shared day-of-week pattern. Title and suffix are joined through TextFormatterImpl.formatRange.
 */
package com.torrodex.coach.articles.formatters

import android.content.Context
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.setup.DateFormats
import com.geonaute.geonaute.R
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class SessionTitleFormatter(
	private val context: Context
) {

	companion object {
		private val pattern: String = DateFormats.dayOfWeekDateFormat
		/**
		 * Built once on first use and shared by all instances.
		 */
		private val formatter: DateTimeFormatter by lazy { DateTimeFormat.forPattern(pattern) }
		/**
		 * A getter rather than a stored value, so each call compares against the current day.
		 */
		private val today: LocalDate get() = LocalDate.now()
	}

	fun getSessionTitle(sessionNumber: Int): CharSequence =
		context.getString(R.string.Coaching_Replan_Week_Cell_session_title, sessionNumber)

	fun getSessionTitleWithDate(sessionNumber: Int, sessionDate: LocalDate): CharSequence =
		getSessionTitle(sessionNumber).let { title ->
			if (sessionDate.isEqual(today)) TextFormatterImpl.formatRange(title, context.getString(R.string.Common_Today))
			else TextFormatterImpl.formatRange(title, formatter.print(sessionDate))
		}
}
