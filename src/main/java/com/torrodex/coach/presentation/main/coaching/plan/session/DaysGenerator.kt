/*
 * Builds the seven day items shown when replanning a session, one for each day of the week that
 * starts at sessionReplanData.startDate. getDayType classifies each day by the weekdays of the
 * neighbouring sessions, the availability interval and the picked weekday. getDaySessionIndex then
 * numbers the days that hold a session. selectedDay is the shared state: the caller sets it, then
 * calls generateDays again to redraw, and getReplanData turns it into the outcome.
 */
package com.torrodex.coach.presentation.main.coaching.plan.session

import com.torrodex.coach.domain.entities.coaching.program.plan.SessionReplanData
import com.torrodex.coach.domain.extensions.getNextWeekDay
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.common.view.plan.NormalDayItem
import com.torrodex.coach.presentation.common.view.plan.SelectedDayItem
import org.joda.time.LocalDate

class DaysGenerator(
    private val sessionReplanData: SessionReplanData
) {

    /**
     * Picked weekday, as a Joda day-of-week number compared against LocalDate.dayOfWeek; it stays
     * null until a day is picked.
     */
    var selectedDay: Int? = null


    fun generateDays(): List<DayItem> {
        val list = mutableListOf<DayItem>()

        // Seven consecutive days from startDate, so each weekday appears exactly once.
        val days = (0..6)
        days.forEach { d ->
            val day = sessionReplanData.startDate.plusDays(d)
            val type = getDayType(day, selectedDay)
            val sessionIndex = getDaySessionIndex(type, day)

            when (type) {
                SessionType.PREVIOUS,
                SessionType.NEXT ->
                    list.add(
                        SelectedDayItem(
                            day,
                            false,
                            sessionIndex ?: 0
                        )
                    )
                SessionType.DISABLED ->
                    list.add(NormalDayItem(day, false))
                SessionType.SELECTED ->
                    list.add(
                        SelectedDayItem(
                            day,
                            true,
                            sessionIndex ?: 0
                        )
                    )
                SessionType.USUAL ->
                    list.add(NormalDayItem(day, true))
            }
        }

        return list
    }

    /**
     * Picking the initial day again counts as no change.
     */
    fun dayChanged(): Boolean =
        selectedDaySet() && selectedDay != sessionReplanData.initialDay


    fun selectedDaySet() = selectedDay != null


    fun getReplanData(): ReplanData? {
        // The local copy lets the nullable property be used as an Int; with nothing picked there
        // is no replan.
        val selectedDay = selectedDay ?: return null
        val baseSessionIndex = sessionReplanData.sessionIndex
        val baseSessionDate = sessionReplanData.startDate
        // The session keeps its own index and only moves to the date that getNextWeekDay derives
        // from startDate and the picked weekday.
        val sessionDate = baseSessionDate.getNextWeekDay(selectedDay)
        return ReplanData(baseSessionIndex, sessionDate)
    }


    private fun getDaySessionIndex(
        type: SessionType,
        day: LocalDate
    ): Int? =
        with(sessionReplanData) {
            when (type) {
                SessionType.PREVIOUS -> getPrecedingSessionIndex(day.dayOfWeek, precedingSessionWeekDays, sessionIndex)
                SessionType.NEXT -> getFollowingSessionIndex(day.dayOfWeek, followingSessionWeekDays, sessionIndex)
                SessionType.SELECTED -> sessionIndex
                else -> null
            }
        }


    private fun getDayType(
        day: LocalDate,
        selectedDay: Int?
    ): SessionType =
        with(sessionReplanData) {
            // Branch order matters: days of neighbouring sessions show even outside the
            // availability interval, and DISABLED wins over SELECTED.
            when {
                precedingSessionWeekDays?.contains(day.dayOfWeek) ?: false -> SessionType.PREVIOUS
                followingSessionWeekDays?.contains(day.dayOfWeek) ?: false -> SessionType.NEXT
                day.isBefore(availabilityInterval.start.toLocalDate()) -> SessionType.DISABLED
                day.isAfter(availabilityInterval.end.toLocalDate()) -> SessionType.DISABLED
                else -> if (selectedDay != null && day.dayOfWeek == selectedDay) SessionType.SELECTED else SessionType.USUAL
            }
        }


    private fun getFollowingSessionIndex(
        dayOfWeek: Int,
        followingSessionWeekDays: IntArray?,
        baseSessionIndex: Int
    ): Int {
        // Only reached for NEXT days, which are in the array: with [3, 5] and day 5, the offset is
        // 1, giving base + 2.
        val offset = followingSessionWeekDays?.indexOf(dayOfWeek) ?: 0
        return baseSessionIndex + 1 + offset
    }


    private fun getPrecedingSessionIndex(
        dayOfWeek: Int,
        precedingSessionWeekDays: IntArray?,
        baseSessionIndex: Int
    ): Int {
        // With [1, 2] and base 4, day 1 gives offset 2 and index 2, and day 2 gives index 3, so
        // the last preceding weekday is the session just before.
        val offset = precedingSessionWeekDays?.let { it.size - it.indexOf(dayOfWeek) } ?: 0
        return baseSessionIndex - offset
    }


    /**
     * Result of getReplanData: the replanned session's index with its new date.
     */
    data class ReplanData(
        val sessionIndex: Int,
        val sessionDate: LocalDate
    )

}

/**
 * How a day of the replanned session's week shows: holding an earlier or a later session, out of
 * the availability interval, picked, or free.
 */
private enum class SessionType {
    PREVIOUS,
    NEXT,
    DISABLED,
    SELECTED,
    USUAL
}
