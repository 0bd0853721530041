/*
 * Converts a timezone offset, held in TimezoneWrapper as milliseconds, to and from text made of a
 * sign, two-digit hours, a colon and two-digit minutes. write turns the offset into whole minutes
 * and splits them into unsigned hours and minutes with the sign in front. read splits on the colon
 * and rebuilds the millisecond count, so whole-minute offsets round-trip.
 */
package com.torrodex.coach.linkdata.transformer

import com.torrodex.coach.linkdata.parser.TimezoneWrapper
import org.simpleframework.xml.transform.Transform
import java.text.DecimalFormat
import kotlin.math.abs

class TimeZoneOffsetTransformer : Transform<TimezoneWrapper> {

    companion object {
        private const val plus = "+"
        private const val minus = "-"
        private const val delimeter = ":"

        private const val millisPerSecond = 1000
        private const val secondsPerMinute = 60
        private const val minutesPerHour = 60

        private val format = DecimalFormat("#00")

        private const val errorMessage = "Invalid timezone format"
    }

    override fun write(value: TimezoneWrapper?): String? =
            value?.let { timezoneWrapper ->
                val milliseconds = timezoneWrapper.timezoneOffset
                // Integer division truncates toward zero: -19800000 ms gives -330 minutes, hence
                // hours 5, remainder 30 and a minus sign, written as -05:30. Any part below a full
                // minute is dropped.
                val minutes = milliseconds / secondsPerMinute / millisPerSecond
                val hours = abs(minutes / minutesPerHour)
                val remainingMinutes = abs(minutes % minutesPerHour)
                val sign = if (minutes < 0) minus else plus
                sign + format.format(hours) + delimeter + format.format(remainingMinutes)
            }


    override fun read(value: String?): TimezoneWrapper =
            if (value == null) {
                throw RuntimeException(errorMessage)
            } else {
                value
                        .split(delimeter)
                        .also {
                            // Text without exactly one colon is rejected.
                            if (it.size != 2) {
                                throw RuntimeException(errorMessage)
                            }
                        }
                        .let {
                            // Only a leading plus is stripped, so a minus stays and toInt yields
                            // negative hours. The sign is tested on the text, so -00:30 still
                            // gives -30 minutes even though the hours are 0.
                            val hoursPart = it.first().removePrefix(plus)
                            val hours = hoursPart.toInt() * minutesPerHour
                            // minutes take the sign of the hours part
                            val minutes = it.last().toInt().let { m -> if (hoursPart.startsWith(minus)) -m else m }
                            (hours + minutes) * secondsPerMinute * millisPerSecond
                        }
                        .let(::TimezoneWrapper)

            }
}
