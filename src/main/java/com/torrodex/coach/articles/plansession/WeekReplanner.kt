/*
 * Builds a one-week day picker for moving one session to another day. Each of the seven days from
 * the start date gets a cell type based on the neighbouring sessions' week days, the availability
 * interval and the current selection. That type then becomes a DayCell. The chosen week day, set
 * through setSelectedDay, is turned into ReplanData, which holds the session index and the date
 * that nextDayOfWeek gives from the start date.
 */
package com.torrodex.coach.articles.plansession

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.domain.entities.coaching.program.plan.SessionReplanData
import com.torrodex.coach.articles.support.nextDayOfWeek
import org.joda.time.LocalDate

class WeekReplanner(private val sessionReplanData: SessionReplanData) {
    /**
     * Null means no day is chosen; otherwise it holds a Joda dayOfWeek value (1 to 7) that is
     * compared with each date's dayOfWeek.
     */
    internal var selectedDay: Int? = null

    val replanData: ReplanData?
        get() = selectedDay?.let {
            ReplanData(
                sessionReplanData.sessionIndex,
                sessionReplanData.startDate.nextDayOfWeek(it)
            )
        }


    /**
     * Order matters here: days that hold a neighbouring session are marked PREVIOUS or NEXT even
     * when they fall outside the availability interval or match the selection. Matching by week
     * day works because only seven consecutive dates are checked.
     */
    private fun dayState(date: LocalDate, selectedDay: Int?): DayCellType = when {
        sessionReplanData.precedingSessionWeekDays?.contains(date.dayOfWeek) == true -> DayCellType.PREVIOUS
        sessionReplanData.followingSessionWeekDays?.contains(date.dayOfWeek) == true -> DayCellType.NEXT
        date.isBefore(sessionReplanData.availabilityInterval.start.toLocalDate()) -> DayCellType.DISABLED
        date.isAfter(sessionReplanData.availabilityInterval.end.toLocalDate()) -> DayCellType.DISABLED
        date.dayOfWeek == selectedDay -> DayCellType.SELECTED
        else -> DayCellType.USUAL
    }

    private fun getSessionIndex(type: DayCellType, date: LocalDate) = when (type) {
        DayCellType.SELECTED -> sessionReplanData.sessionIndex
        // For example, with base index 5 and preceding days [1, 3], day 3 gives 5 - (2 - 1) = 4
        // and day 1 gives 5 - 2 = 3.
        DayCellType.PREVIOUS -> previousSessionIndex(
            date.dayOfWeek,
            sessionReplanData.precedingSessionWeekDays,
            sessionReplanData.sessionIndex
        )
        // For example, with base index 5 and following days [4, 6], day 6 gives 5 + 1 + 1 = 7.
        DayCellType.NEXT -> nextSessionIndex(
            date.dayOfWeek,
            sessionReplanData.followingSessionWeekDays,
            sessionReplanData.sessionIndex
        )

        else -> null
    }


    // Sessions after the base one are numbered in the order of their week days.
    private fun nextSessionIndex(
        weekDay: Int,
        followingWeekDays: IntArray?,
        baseSessionIndex: Int
    ): Int = baseSessionIndex + 1 + (followingWeekDays?.indexOf(weekDay) ?: 0)

    // Sessions before the base one are counted backwards from the end of the preceding week days.
    private fun previousSessionIndex(
        weekDay: Int,
        precedingWeekDays: IntArray?,
        baseSessionIndex: Int
    ): Int =
        baseSessionIndex - (precedingWeekDays?.let { it.size - it.indexOf(weekDay) } ?: 0)


    val hasSelectionChanged: Boolean
        get() {
            // This is false when no day is chosen or when the chosen day equals initialDay.
            return hasSelectedDay() && selectedDay?.equals(sessionReplanData.initialDay) == false
        }

    val weekDays: List<DayCell>
        get() = (0..6).map { sessionReplanData.startDate.plusDays(it) }.map { date ->
            val dayState = dayState(date, selectedDay)
            // This is non-null for the SELECTED, PREVIOUS and NEXT types, so the `?: 0` fallbacks
            // below are not reached for those cells.
            val sessionIndex = getSessionIndex(dayState, date)
            when (dayState) {
                DayCellType.USUAL -> DayCell.UnselectedDay(date, true)
                DayCellType.DISABLED -> DayCell.UnselectedDay(date, false)
                DayCellType.SELECTED -> DayCell.SessionDay(
                    date,
                    true,
                    sessionIndex ?: 0
                )
                // Neighbouring session days carry the same false flag as DISABLED cells.
                DayCellType.PREVIOUS, DayCellType.NEXT -> DayCell.SessionDay(
                    date,
                    false,
                    sessionIndex ?: 0
                )
            }
        }

    fun hasSelectedDay() = selectedDay != null

    fun setSelectedDay(day: Int?) {
        selectedDay = day
    }

    data class ReplanData(val sessionIndex: Int, val sessionDate: LocalDate)
}
