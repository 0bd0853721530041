/*
 * Turns raw measurements into localized unit text through the injected TextFormatter. Public
 * methods split values into parts with the companion helpers, then pick a plural resource for
 * whole numbers or a decimal resource with one digit. Some results are wrapped in per-hour,
 * per-kilometre or per-minute templates. Durations and times of day are taken as milliseconds, and
 * distances for the short form as kilometres.
 */
package com.torrodex.coach.articles.formatters

import android.annotation.SuppressLint
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.time.DateUtils
import com.geonaute.geonaute.R
import java.text.DecimalFormat
import java.util.TimeZone
import kotlin.math.round

@SuppressLint("DefaultLocale")
class UnitFormatter(private val l10n: TextFormatter) {

	companion object {
		private val twoDigitFormat = DecimalFormat("00")

		private fun Number.distanceComponentsFromMeters(): Pair<Int, Int> {
			// Rounds to a tenth, then truncates: 1234.56 becomes 1234.6, then 1234.
			val meters = (round(toFloat() * 10) / 10).toInt()
			val hum = meters % 1000 // в метричной системе 1 гектометр = 100 метров
			// For 1234 meters, hum is 234 and km is 1.
			val km = (meters - hum) / 1000
			return km to hum
		}

		/**
		 * Returns a triple where the first is hours, the second is minutes
		 * and third is seconds that this duration represents
		 */
		private fun Number.timeComponents(): Triple<Int, Int, Int> {
			// Hours are not wrapped at 24; minutes and seconds are. For example, 3,723,000 ms
			// gives 1, 2, 3.
			val hours = (toLong() / 3600000).toInt()
			val minutes = (toLong() / 60000 % 60).toInt()
			val seconds = (toLong() / 1000 % 60).toInt()
			return Triple(hours, minutes, seconds)
		}
	}

	fun formatSpeed(speed: Double) = formatPerHour(formatKilometers(speed, accurate = true))

	fun formatPace(pace: Double): String {
		// Pace is in decimal minutes: 5.5 gives 5 minutes and 30 seconds; 0 gives l10n.empty.
		val minutes = pace.toLong()
		val seconds = (pace % 1 * 60).toLong()
		return when {
			minutes == 0L && seconds == 0L -> l10n.empty
			minutes == 0L -> formatPerKilometer(formatSeconds(seconds))
			seconds == 0L -> formatPerKilometer(formatMinutes(minutes))
			else -> formatPerKilometer(l10n.concat2(formatMinutes(minutes), formatSeconds(seconds)))
		}
	}

	fun formatDuration(time: Long): String {
		val (hours, minutes, seconds) = time.timeComponents()

		// Zero parts are skipped and each written part keeps a trailing space, so 0 ms yields an
		// empty string.
		var text = ""
		if (hours > 0) text += formatHours(hours) + " "
		if (minutes > 0) text += formatMinutes(minutes) + " "
		if (seconds > 0) text += formatSeconds(seconds) + " "
		return text
	}

	fun formatAltitude(altitude: Double) = formatMeters(altitude, accurate = true)
	fun formatAscent(ascendSpeed: Double) = formatPerHour(formatMeters(ascendSpeed, accurate = true))
	/**
	 * The input is written as a percent as is, with no conversion.
	 */
	fun formatHeartRate(bpm: Int) = formatPercent(bpm)
	fun formatCadence(bpm: Int) = formatPerMinute(formatBeats(bpm))
	fun formatCalories(calories: Double) = formatCaloriesText(formatCaloriesCount(calories))

	/**
	 * Returns a Pair where the first is the hour of the day and the second is the minute,
	 * in the default time zone.
	 */
	fun formatTimeOfDay(time: Long): Pair<String, String> {
		// Adds the default zone's offset at that instant to the UTC milliseconds, then keeps the
		// part within one day. With a +1 h offset, 0 gives 01:00.
		val (hours, minutes) =
			((time + TimeZone.getDefault().getOffset(time)) % 86400000).timeComponents()

		// The "00" pattern pads single digits, so 5 becomes "05".
		return twoDigitFormat.format(hours) to twoDigitFormat.format(minutes)
	}

	fun formatDistanceShort(distance: Float): String {
		var text = ""

		// Converts kilometres to meters: 1.25 gives km 1 and m 250.
		val (km, m) = (distance * 1000).distanceComponentsFromMeters()

		// Kilometres are left out only for sub-kilometre distances with a nonzero remainder; 0 m
		// still writes the kilometre part.
		val shouldWriteKm = !(km <= 0 && m != 0)
		if (shouldWriteKm)
			text += "${formatKilometers(km)} "

		// For km ≥ 1, meters are rounded down to hundreds behind a conjunction, so 1.25 reads "1
		// km and 200 m "; under 100 m they are dropped.
		val shouldWriteHum = !(km != 0 && m < 100)
		if (shouldWriteHum)
			((if (km > 0) m - m % 100 else m).takeIf { it > 0 } ?: m).let { hum ->
				text += "${if (km > 0) formatConjunction() + " " else ""}${formatMeters(hum)} "
			}

		return text
	}

	private fun formatHours(hours: Number) = formatPlural(R.plurals.Common_Unit_hours_plural, hours.toInt())

	private fun formatMinutes(minutes: Number) = formatPlural(R.plurals.Common_Unit_minutes_plural, minutes.toInt())

	private fun formatSeconds(seconds: Number) = formatPlural(R.plurals.Common_Unit_seconds_plural, seconds.toInt())

	private fun formatKilometers(value: Number, accurate: Boolean = false) = formatDistance(
		value,
		accurate,
		integerPluralId = R.plurals.Common_Unit_kilometers_plural,
		decimalStringId = R.string.Common_Unit_kilometers_full
	)

	private fun formatMeters(value: Number, accurate: Boolean = false) = formatDistance(
		value,
		accurate,
		integerPluralId = R.plurals.Common_Unit_meters_plural,
		decimalStringId = R.string.Common_Unit_meters_full
	)

	private fun formatPerHour(value: Any) = formatText(R.string.Common_Unit_per_hour, value.toString())

	private fun formatPerKilometer(value: Any) = formatText(R.string.Common_Unit_per_kilometer, value.toString())

	private fun formatPerMinute(value: Any) = formatText(R.string.Common_Unit_per_minute, value.toString())

	private fun formatPercent(value: Number) = "${value.toInt()}%"

	private fun formatBeats(beats: Number) = formatPlural(R.plurals.Common_Unit_beats_plural, beats.toInt())

	private fun formatCaloriesText(value: Any) = formatText(R.string.TTS_Sentence_calories_format, value.toString())

	private fun formatCaloriesCount(count: Number) = formatPlural(R.plurals.Common_Unit_calories_plural, count.toInt())

	private fun formatConjunction() = formatText(R.string.TTS_Sentence_conjunction)

	private fun formatText(id: Int, vararg args: CharSequence) = l10n.getText(id, *args).toString()

	private fun formatPlural(id: Int, value: Int) = l10n.getPluralText(id, value).toString()

	/**
	 * With accurate, the value keeps one decimal in the decimal string; otherwise it is truncated
	 * to Int for the plural resource.
	 */
	private fun formatDistance(
		value: Number, accurate: Boolean, integerPluralId: Int, decimalStringId: Int
	) = (if (accurate) l10n.formatUnit(value, decimalStringId, precision = 1) else formatPlural(
		integerPluralId, value.toInt()
	)).toString()
}
