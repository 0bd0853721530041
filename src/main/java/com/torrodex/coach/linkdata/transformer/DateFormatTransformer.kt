/*
 * Simple XML transform for Date. Reading picks a parser by matching the whole string against four
 * regular expressions, and writing emits an ISO-style timestamp with a colon in the zone offset.
 * Parsers come from per-thread pools in the companion, so reads parse as UTC. The writer is one
 * instance per transformer and uses the default time zone.
 */
package com.torrodex.coach.linkdata.transformer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.simpleframework.xml.transform.Transform

class DateFormatTransformer : Transform<Date> {

    companion object {
        private const val activityFullDateFormat: String = "yyyy-MM-dd HH:mm:ss"
        private const val activityShortDateFormat: String = "yyyy-MM-dd"
        private const val errorMessage: String = "Invalid date format"
        private const val outputDateFormat: String = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val totalMonthDateFormat: String = "yyyy-MM"
        private const val totalMonthsDateFormat: String = "yyyyMM"

        private val shortActivityRegExp: Regex =
            "([12]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01]))".toRegex()
        private val fullActivityRegExp: Regex =
            "[0-9]{4}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1]) (2[0-3]|[01][0-9]):[0-5][0-9]:[0-5][0-9]".toRegex()
        /**
         * These patterns accept month-only input, "yyyy-MM" with a dash and "yyyyMM" without; both
         * parse to midnight UTC on the first day of that month.
         */
        private val oneMonthRegExp: Regex = "([12][0-9]{3})-(0[1-9]|1[0-2])".toRegex()
        private val severalMonthRegExp: Regex = "([12][0-9]{3})(0[1-9]|1[0-2])".toRegex()

        private val shortDateFormatPool = DateFormatThreadLocal(activityShortDateFormat)
        private val fullDateFormatPool = DateFormatThreadLocal(activityFullDateFormat)
        private val oneMonthDateFormatPool = DateFormatThreadLocal(totalMonthDateFormat)
        private val severalMonthsDateFormatPool = DateFormatThreadLocal(totalMonthsDateFormat)
    }

    private val outDF: SimpleDateFormat = SimpleDateFormat(outputDateFormat, Locale.getDefault())

    override fun write(value: Date?): String? {
        // The Z pattern yields an offset like "+0100"; cutting it two characters from the end and
        // inserting a colon gives "+01:00".
        val result = outDF.format(value)
        return result?.let {
            val index = it.length - 2
            return "${it.substring(0, index)}:${it.substring(index)}"
        }
    }

    override fun read(value: String?): Date? {
        return value?.let {
            when {
                // matches requires the whole string to fit, so plain "yyyy-MM-dd" text never
                // reaches the full-timestamp branch, and a full timestamp never matches the short
                // one.
                shortActivityRegExp.matches(it) -> shortDateFormatPool.get().parse(it)
                fullActivityRegExp.matches(it) -> fullDateFormatPool.get().parse(it)
                oneMonthRegExp.matches(it) -> oneMonthDateFormatPool.get().parse(it)
                severalMonthRegExp.matches(it) -> severalMonthsDateFormatPool.get().parse(it)
                else -> throw RuntimeException(errorMessage)
            }
        } ?: throw RuntimeException(errorMessage)
    }
}
