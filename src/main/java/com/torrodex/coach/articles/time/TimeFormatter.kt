/*
 * Base class for time formatters: turns a raw millisecond count, or a DCMeasure, into a Spannable.
 * formatMillis lets the threshold decide how the value is handled and splits it into hours (capped
 * at 999), minutes, seconds and millis. It then calls the subclass's abstract format, which
 * returns the text and the length of its trailing small part. When relativeFontSize is set, that
 * tail is scaled to 0.75. Exceptions from converting or formatting become a logged "Error(tag)"
 * text instead of propagating.
 */
package com.torrodex.coach.articles.time

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.format.SpanFormatter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.support.lazyLogger
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.min

/** A factory class of spans for formatting measures in time units: Time, paces and duration. */
abstract class TimeFormatter(
    private val relativeFontSize: Boolean,
    private val threshold: TimeFormatterThreshold
) : SpanFormatter {

    /**
     * infinity marks a value beyond the threshold's limit. In that case all the time fields stay
     * at zero.
     */
    protected data class Configuration(
        val hours: Long = 0L,
        val minutes: Long = 0L,
        val seconds: Long = 0L,
        val millis: Long = 0L,
        val infinity: Boolean
    )

    /**
     * Returns the text and how many trailing characters should be drawn smaller.
     */
    protected abstract fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<CharSequence, Int>

    override fun format(value: Number): Spannable {
        return try {
            formatMillis(value.toLong())
        } catch (e: Exception) {
            errorText(value, "can't convert!")
        }
    }

    /**
     * Formatting failures are already caught inside format(Number), so this catch handles toMillis
     * failures such as a non-time metric.
     */
    override fun format(measure: DCMeasure): Spannable {
        return try {
            toMillis(measure.value, measure.metric).let(::format)
        } catch (e: Exception) {
            errorText(measure.metric, "can't convert with ${measure.value}")
        }
    }

    private fun errorText(tag: Any, message: String): Spannable {
        logger.value.error("[ARITHMETIC] $tag: $message")
        return SpannableString("Error($tag)")
    }

    private fun formatMillis(ms: Long): Spannable {
        return threshold.formatWithin(ms) {
            // For example, 3,723,456 ms gives 1 h, 2 min, 3 s and 456 ms. A value of 1000 h or
            // more shows 999 h, while minutes and seconds still come from the full value.
            val hours = min(999L, BASE_UNIT.toHours(ms))
            val minutes = BASE_UNIT.toMinutes(ms) % 60
            val seconds = BASE_UNIT.toSeconds(ms) % 60
            val millis = ms % 1000
            val (formatted, smallLength) = format(hours, minutes, seconds, millis)

            if (relativeFontSize) {
                with(TextFormatterImpl) {
                    // For example, "12:34" with a smallLength of 2 shrinks only "34".
                    formatted.relativeSize(start = formatted.length - smallLength, scale = getScale())
                }
            } else {
                SpannableString(formatted)
            }
        }
    }

    /**
     * Unlike formatMillis, this caps hours at the threshold's limit. A value that does not fit
     * gives an infinity Configuration instead of fields.
     */
    protected fun toTimeSpan(fullMillis: Long): Configuration {
        return if (threshold.fitsLimit(fullMillis)) {
            Configuration(
                min(BASE_UNIT.toHours(threshold.limitMillis), BASE_UNIT.toHours(fullMillis)),
                BASE_UNIT.toMinutes(fullMillis) % 60,
                BASE_UNIT.toSeconds(fullMillis) % 60,
                fullMillis % 1000,
                false
            )
        } else {
            Configuration(infinity = true)
        }
    }

    companion object {
        private val BASE_UNIT: TimeUnit = TimeUnit.MILLISECONDS

        private const val RELATIVE_SCALE = .75f
        private const val DEFAULT_DIVISOR = 10L // step of millis digits

        private val logger = lazyLogger("TimeFormatter")

        protected fun getStep() = DEFAULT_DIVISOR
        protected fun getScale() = RELATIVE_SCALE

        private fun getTimeZoneOffset(): Int {
            val tz = TimeZone.getDefault()
            return tz.getOffset(org.joda.time.DateTimeUtils.b())
        }

        @JvmStatic
        fun toMillis(value: Number, metric: Metric): Long {
            return when (metric) {
                // Adding the default zone's offset and taking the remainder by a day (86,400,000
                // ms) leaves the local time of day. For example, 3,600,000 with a +3,600,000
                // offset gives 7,200,000, which is 02:00.
                Metric.TIME -> (value.toLong() + getTimeZoneOffset()) % 86400000
                Metric.DURATION -> value.toLong()
                // The value is taken as minutes, so a pace of 5.5 becomes 330,000 ms, which is
                // 5:30.
                Metric.PACE, Metric.PACE_AVG, Metric.PACE_AVG_LAST_KM -> (60000L * value.toDouble()).toLong()
                else -> {
                    // This surfaces as the "Error(metric)" text through format(DCMeasure).
                    throw IllegalArgumentException("$metric is not a time metric")
                }
            }
        }
    }
}
