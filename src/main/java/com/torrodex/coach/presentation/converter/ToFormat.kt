package com.torrodex.coach.presentation.converter

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import java.util.Calendar
import kotlin.math.roundToLong

/**
 * Turns the measures of a session into text, in the units the tracking gives them: kilometres,
 * km/h, pace in decimal minutes per km, milliseconds, metres, m/h, kcal, bpm and heart-rate
 * fractions (0.85 = 85 %). With spoken (or metric = false for a distance) the units are written
 * out in words, as the voice coach reads them; otherwise the short forms are used.
 */
class ToFormat(private val l10n: L10n) {

    /** 2.45 km gives "2 kilometers and 400 meters" spoken, "2.45 km" otherwise. */
    fun distance(km: Double, metric: Boolean = true): String {
        if (metric) return l10n.formatUnit(km, R.string.Common_Unit_kilometer_short, precision = 2).toString()
        val meters = (km * 1000).roundToLong()
        val kilometers = meters / 1000
        val rest = meters % 1000
        return when {
            kilometers == 0L -> plural(R.plurals.Common_Unit_meters_plural, rest)
            rest < 100 -> plural(R.plurals.Common_Unit_kilometers_plural, kilometers)
            else -> l10n.concat(
                plural(R.plurals.Common_Unit_kilometers_plural, kilometers),
                l10n.resolveRawString(R.string.TTS_Sentence_conjunction),
                plural(R.plurals.Common_Unit_meters_plural, rest - rest % 100)
            ).toString()
        }
    }

    /** 3,725,000 ms gives "1 hour 2 minutes 5 seconds" spoken, "1:02:05" otherwise. */
    fun duration(millis: Double, spoken: Boolean = false): String {
        val total = millis.toLong() / 1000
        val (hours, minutes, seconds) = Triple(total / 3600, total / 60 % 60, total % 60)
        if (!spoken) return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
        return l10n.concat(
            if (hours > 0) plural(R.plurals.Common_Unit_hours_plural, hours) else "",
            if (minutes > 0) plural(R.plurals.Common_Unit_minutes_plural, minutes) else "",
            if (seconds > 0) plural(R.plurals.Common_Unit_seconds_plural, seconds) else ""
        ).toString()
    }

    /** The time of day of [millis], in the default time zone: "7 hours 5 minutes" spoken, "07:05" otherwise. */
    fun clock(millis: Long, spoken: Boolean = false): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        val hours = calendar.get(Calendar.HOUR_OF_DAY).toLong()
        val minutes = calendar.get(Calendar.MINUTE).toLong()
        if (!spoken) return "%02d:%02d".format(hours, minutes)
        return l10n.concat(
            plural(R.plurals.Common_Unit_hours_plural, hours),
            if (minutes > 0) plural(R.plurals.Common_Unit_minutes_plural, minutes) else ""
        ).toString()
    }

    fun speed(kmh: Double, spoken: Boolean = false): String =
        if (spoken) perHour(l10n.formatUnit(kmh, R.string.Common_Unit_kilometers_full, precision = 1))
        else l10n.formatUnit(kmh, R.string.Common_Unit_km_p_h, precision = 1).toString()

    /** 5.5 min/km gives "5 minutes 30 seconds/km" spoken, "5:30/km" otherwise; zero pace gives "". */
    fun pace(minutesPerKm: Double, spoken: Boolean = false): String {
        val minutes = minutesPerKm.toLong()
        val seconds = (minutesPerKm % 1 * 60).toLong()
        if (minutes == 0L && seconds == 0L) return ""
        val value = if (!spoken) "%d:%02d".format(minutes, seconds) else l10n.concat(
            if (minutes > 0) plural(R.plurals.Common_Unit_minutes_plural, minutes) else "",
            if (seconds > 0) plural(R.plurals.Common_Unit_seconds_plural, seconds) else ""
        )
        return l10n.resolveRawString(R.string.Common_Unit_per_kilometer, value)
    }

    fun calories(kcal: Double): String = plural(R.plurals.Common_Unit_calories_plural, kcal.toLong())

    fun hrBpm(bpm: Double): String = plural(R.plurals.Common_Unit_beats_plural, bpm.roundToLong())

    /** A fraction: 0.85 gives "85%". */
    fun percents(fraction: Double): String = l10n.formatPercent((fraction * 100).roundToLong()).toString()

    fun elevation(meters: Double): String = l10n.formatUnit(meters, R.string.Common_Unit_meters_full, precision = 0).toString()

    fun ascendSpeed(metersPerHour: Double): String = perHour(l10n.formatUnit(metersPerHour, R.string.Common_Unit_meters_full, precision = 0))

    private fun perHour(value: CharSequence) = l10n.resolveRawString(R.string.Common_Unit_per_hour, value)

    private fun plural(id: Int, quantity: Long) = l10n.resolvePlural(id, quantity.toInt()).toString()
}
