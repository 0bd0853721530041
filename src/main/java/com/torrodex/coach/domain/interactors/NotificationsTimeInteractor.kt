/*
 * Computes the next morning, evening and Sunday alarm times, each shifted by delay minutes, using
 * the default zone's current date and time. Each slot starts from today, or from the coming Sunday
 * for the weekly one. If that moment is not after now, the slot moves ahead by one day or one
 * week.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.NotificationsTimeBoundary
import com.torrodex.coach.domain.entities.coaching.program.NotificationTimes
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import toothpick.InjectConstructor
import kotlin.math.absoluteValue

@InjectConstructor
class NotificationsTimeInteractor : NotificationsTimeBoundary {

    /**
     * All three times are computed when this method is called, not when the Single is subscribed.
     */
    override fun getNextAlarmTimes(delay: Int): Single<NotificationTimes> {
        return Single.just(
            NotificationTimes(
                getNextMorningAlarmTime(delay),
                getNextEveningAlarmTime(delay),
                getNextSundayAlarmTime(delay)
            )
        )
    }

    private fun getNextMorningAlarmTime(delay: Int): DateTime = getNextAlarmTime(MORNING_ALARM_TIME, delay)

    private fun getNextEveningAlarmTime(delay: Int): DateTime = getNextAlarmTime(EVENING_ALARM_TIME, delay)

    private fun getNextSundayAlarmTime(delay: Int): DateTime = getNextAlarmTime(SUNDAY_ALARM_TIME, delay, DateTimeConstants.SUNDAY)

    /**
     * Example: Tuesday at 09:00 with delay 30. The morning time of 08:30 has passed, so it becomes
     * Wednesday 08:30. The evening time stays at today's 18:30.
     */
    private fun getNextAlarmTime(hour: Int, delay: Int, weekDay: Int? = null): DateTime {
        val baseTime = calculateBaseDate(weekDay)
        val alarmTime = calculateAlarmTime(baseTime, hour, delay)
        // A time equal to now counts as passed.
        return if (DateTime.now().isBefore(alarmTime)) {
            alarmTime
        } else {
            alarmTime.plusDays(calculateDaysDelta(weekDay))
        }
    }

    private fun calculateBaseDate(weekDay: Int? = null): LocalDate = weekDay?.let { getNextWeekDay(baseDate = LocalDate.now(), weekDay = it) } ?: LocalDate.now()

    /**
     * plusMinutes carries over into hours and days. For example, hour 18 with delay 90 gives
     * 19:30.
     */
    private fun calculateAlarmTime(baseTime: LocalDate, hour: Int, delay: Int): DateTime =
        baseTime.toDateTime(LocalTime(hour, 0, 0)).plusMinutes(delay)

    private fun getNextWeekDay(baseDate: LocalDate, weekDay: Int): LocalDate =
        baseDate.run {
            // Days until weekDay, where 0 means today. For example, Wednesday (3) to Sunday (7)
            // gives 7 - 3 = 4 days. A negative difference wraps around by adding 7.
            plusDays(weekDay.minus(dayOfWeek).let { if (it < 0) it + 7 else it }.absoluteValue)
        }

    /**
     * A weekly slot advances 7 days and a daily slot advances 1.
     */
    private fun calculateDaysDelta(weekDay: Int?): Int = weekDay?.let { 7 } ?: 1

    companion object {
        private const val MORNING_ALARM_TIME = 8
        private const val EVENING_ALARM_TIME = 18
        /**
         * The Sunday alarm uses the same hour as the evening alarm.
         */
        private const val SUNDAY_ALARM_TIME = 18
    }
}
