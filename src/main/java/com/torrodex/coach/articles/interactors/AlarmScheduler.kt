/*
 * Computes three notification times from the current clock and returns them together as one
 * NotificationTimes. Each time starts from a base date, gets a fixed hour and the caller's delay
 * applied, and is then pushed forward when a check against now comes out false. That push is one
 * day, or seven days for the time tied to a weekDay.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.contracts.DelayedLoader
import com.torrodex.coach.articles.program.NotificationTimes
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import kotlin.math.abs

class AlarmScheduler : DelayedLoader {

    private fun buildAlarmTime(baseTime: LocalDate, hour: Int, delay: Int): DateTime {
        return baseTime.toDateTime(LocalTime(hour, 0, 0, 0)).m0(delay)
    }

    /**
     * With no weekDay, the base is today. Otherwise the base is the date nextWeekday yields from
     * today, which can be today itself.
     */
    private fun resolveBaseDate(weekDay: Int?): LocalDate {
        return weekDay?.let {
            nextWeekday(LocalDate.now(), it)
        } ?: LocalDate.now()
    }

    private fun calculateDaysDelta(weekDay: Int?): Int {
        return weekDay?.let {
            7
        } ?: 1
    }

    /**
     * Example: hour 8 with a null weekDay builds today at 08:00 with the delay applied. If the
     * check against DateTime.now() is false, the result moves one day later.
     */
    private fun computeAlarmTime(hour: Int, delay: Int, weekDay: Int?): DateTime {
        val baseDate = resolveBaseDate(weekDay)
        var alarmTime = buildAlarmTime(baseDate, hour, delay)
        if (!DateTime.now().L(alarmTime)) {
            val daysDelta = calculateDaysDelta(weekDay)
            alarmTime = alarmTime.plusDays(daysDelta)
        }
        return alarmTime
    }

    private fun eveningAlarm(delay: Int): DateTime {
        return computeAlarmTime(18, delay, null)
    }

    private fun morningAlarm(delay: Int): DateTime {
        return computeAlarmTime(8, delay, null)
    }

    private fun sundayAlarm(delay: Int): DateTime {
        return computeAlarmTime(18, delay, 7)
    }

    private fun nextWeekday(baseDate: LocalDate, weekDay: Int): LocalDate {
        // Example for weekDay 7: E() giving 3 yields a step of 4 days, and giving 7 yields 0, so
        // the base date is kept. A negative difference gets 7 added.
        val deltaDays = weekDay - baseDate.E()
        val adjustedDelta = if (deltaDays < 0) deltaDays + 7 else deltaDays
        return baseDate.plusDays(abs(adjustedDelta))
    }

    /**
     * Single.just builds the times when load is called, not at subscription, so a late subscriber
     * gets times based on the moment load ran.
     */
    override fun load(delay: Int): Single<NotificationTimes> {
        return Single.just(
            NotificationTimes(
                morningAlarm(delay),
                eveningAlarm(delay),
                sundayAlarm(delay)
            )
        )
    }

    companion object
}
