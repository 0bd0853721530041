package com.torrodex.coach.presentation.main.coaching.plan.week

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData
import com.torrodex.coach.domain.extensions.getNextWeekDay
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.common.view.plan.NormalDayItem
import com.torrodex.coach.presentation.common.view.plan.SelectedDayItem
import com.torrodex.coach.presentation.main.coaching.changeItems
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import java.util.Collections

/**
 * The week replan picker's state: the days chosen for the week's sessions, next to the days of the
 * sessions already done, which stay fixed. Day numbers are Joda ISO weekdays (1 Monday to 7
 * Sunday), matched against the seven dates counted from widgetStartDate.
 */
class DaysGenerator(private val data: WeekReplanData) {

    private val selectedDays = mutableListOf<Int>()
    private val doneSessions: List<SelectedDayItem> = data.finishedWeekSessions
        .filter { it.status == ProgramSessionStatus.DONE }
        .map { SelectedDayItem(it.sessionDate, false, it.sessionIndex) }

    init {
        // Initial days already taken by a done session are not selectable again.
        setSelectedDays(data.initialWeekDays.filter { day -> doneSessions.none { it.date.dayOfWeek == day } }.toIntArray())
    }

    /**
     * The chosen days, rotated so the first one at or after the start weekday leads (start 3
     * turns [1, 3, 5] into [3, 5, 1]), with the week's start date.
     */
    val replanData: ReplanData
        get() = ReplanData(
            (selectedDays + doneSessions.map { it.date.dayOfWeek }).sorted().toMutableList().apply {
                val first = indexOfFirst { it >= data.widgetStartDate.dayOfWeek }
                if (first > 0) Collections.rotate(this, -first)
            },
            data.widgetStartDate
        )

    fun capacityReached(): Boolean = selectedDays.size + doneSessions.size == data.weekCapacity

    /**
     * Compared element by element, so the same days in another order count as changed.
     */
    fun daysChanged(): Boolean = !data.initialWeekDays.contentEquals(selectedDays.toIntArray())

    /**
     * Toggles each given day, the days kept in week order; an empty array clears the selection.
     */
    fun setSelectedDays(days: IntArray) {
        if (days.isEmpty()) selectedDays.clear()
        else selectedDays.changeItems(days, true)
    }

    fun generateDays(): List<DayItem> = (0 until DateTimeConstants.DAYS_PER_WEEK).map { index ->
        val date = data.widgetStartDate.plusDays(index)
        val full = capacityReached()
        doneSessions.find { it.date == date } ?: when {
            // Once the week is full, the chosen days get their session index and free days are no
            // longer offered.
            date.dayOfWeek in selectedDays -> SelectedDayItem(date, true, if (full) countSessionsBefore(date) else null)
            else -> NormalDayItem(date, !full && canReplanOn(date))
        }
    }

    private fun countSessionsBefore(date: LocalDate): Int {
        val before = doneSessions.lastOrNull { it.date <= date }
        val chosenBefore = selectedDays.map { data.widgetStartDate.getNextWeekDay(it) }
        return if (before != null) {
            chosenBefore.count { it < date && it >= before.date } + (before.realSessionIndex ?: data.sessionIndexOffset) + 1
        } else {
            chosenBefore.count { it < date } + data.sessionIndexOffset + doneSessions.count { it.date <= date }
        }
    }

    /**
     * A free day can take a session while the session indexes between the done sessions around it
     * leave room for one more.
     */
    private fun canReplanOn(date: LocalDate): Boolean {
        if (doneSessions.any { it.date == date }) return false
        val before = doneSessions.lastOrNull { it.date <= date }
        val after = doneSessions.firstOrNull { it.date > date }
        val from = before?.date ?: data.widgetStartDate
        val to = after?.date ?: data.widgetStartDate.plusDays(DateTimeConstants.DAYS_PER_WEEK)
        val chosenInRange = selectedDays.map { data.widgetStartDate.getNextWeekDay(it) }.count { !it.isBefore(from) && it.isBefore(to) }
        val afterIndex = after?.realSessionIndex
        return when {
            after != null && afterIndex != null ->
                afterIndex - chosenInRange - (before?.realSessionIndex?.plus(1) ?: data.sessionIndexOffset) > 0
            before != null -> before.realSessionIndex?.let {
                data.sessionIndexOffset + data.weekCapacity - it - 1 - chosenInRange > 0
            } ?: true
            else -> true
        }
    }

    data class ReplanData(val selectedDays: List<Int>, val startDate: LocalDate)
}
