/*
 * Tracks the weekdays picked for one program week around sessions already done, and turns that
 * state into day cells and replan data. The constructor fixes the done sessions as entries and
 * preselects the initial weekdays they do not occupy. setSelectedDays then edits the selection.
 * buildDayPlan reads both lists on every call: once the week is full it numbers selected days
 * through countSessionsBefore, and it uses canReplanOn to decide which free days stay pickable.
 * getReplanData merges both lists into weekdays ordered from the start day.
 */
package com.torrodex.coach.articles.planning

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData
import com.torrodex.coach.articles.support.nextDayOfWeek
import com.torrodex.coach.articles.util.dateRange
import com.torrodex.coach.articles.util.toggleItems

import java.util.Collections

import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

class WeekSchedule(data: WeekReplanData) {

    private val planData: WeekReplanData = data
    /**
     * Joda day-of-week numbers picked for new sessions.
     */
    private val selectedDays: MutableList<Int> = mutableListOf()
    /**
     * DONE sessions taken at construction; replaceEntries is only called in init, so they never
     * change afterwards.
     */
    private val entries: MutableList<DayCell.SessionDay> = mutableListOf()

    init {
        val plannedSessionsDays = planData.finishedWeekSessions
            .filter { it.status == SessionStatus.DONE }
            .map { DayCell.SessionDay(it.sessionDate, false, it.sessionIndex) }

        replaceEntries(plannedSessionsDays)

        val initialWeekDays = planData.initialWeekDays
            .filter { it !in entries.asSequence().map { fixed -> fixed.date.dayOfWeek } }
            .toIntArray()
        setSelectedDays(initialWeekDays)
    }

    /**
     * Numbers a selected date from the last entry in the list dated on or before it. The result is
     * that entry's index plus one (or the offset when it has none), plus the selected days from
     * the entry up to the date. For example, an entry with index 2 on Tuesday and a selected
     * Wednesday lying before Friday give Friday 1 + 3 = 4.
     */
    private fun countSessionsBefore(safeStartDate: LocalDate, sessionIndexOffset: Int, sessionDate: LocalDate): Int {
        val firstSessionBefore = entries.reversed().firstOrNull { it.date <= sessionDate }
        return if (firstSessionBefore != null) {
            val firstSessionBeforeIndex = firstSessionBefore.realSessionIndex ?: sessionIndexOffset
            selectedDays
                .map { safeStartDate.nextDayOfWeek(it) }
                .filter { it < sessionDate && it >= firstSessionBefore.date }
                .size + (firstSessionBeforeIndex + 1)
        } else {
            selectedDays
                .map { safeStartDate.nextDayOfWeek(it) }
                .filter { it < sessionDate }
                .size + (sessionIndexOffset) + entries.map { it.date }.filter { it <= sessionDate }.size
        }
    }

    private fun replaceEntries(list: List<DayCell.SessionDay>) {
        entries.clear()
        entries.addAll(list)
    }

    /**
     * Lets an unselected day be picked only while free session indices remain between its
     * neighbouring entries once the selected days in that span are counted; with no neighbour
     * index to check, the day is allowed.
     */
    private fun canReplanOn(weekReplanData: WeekReplanData, index: Int): Boolean {
        val startDate = weekReplanData.widgetStartDate
        val date = startDate.plusDays(index)
        if (selectedDays.contains(date.dayOfWeek)) return true
        if (entries.any { it.date == date }) return false

        val knownSessionBeforeDate = entries.lastOrNull { it.date <= date }
        val knownSessionAfterDate = entries.firstOrNull { it.date > date }
        val before = knownSessionBeforeDate?.date ?: startDate
        // With no later entry the span runs to seven days after the start date.
        val after = knownSessionAfterDate?.date ?: startDate.plusDays(DateTimeConstants.DAYS_PER_WEEK)
        // Selected days falling between the surrounding known sessions.
        val boundaries = dateRange(before, after)
        val existingSessionsInRange = selectedDays.asSequence()
            .map { startDate.nextDayOfWeek(it) }
            .count { boundaries.e(it.l0()) }
        val knownSessionAfter = knownSessionAfterDate?.realSessionIndex
        return if (knownSessionAfterDate != null && knownSessionAfter != null) {
            // Allowed while indices remain between the neighbours: after index 5, before index 2
            // (next free index 3) and one selected day gives 5 - 1 - 3 = 1.
            val sessionsBeforeCapacity = knownSessionAfter - existingSessionsInRange
            val sessionsBefore = knownSessionBeforeDate?.realSessionIndex?.plus(1) ?: weekReplanData.sessionIndexOffset
            sessionsBeforeCapacity - sessionsBefore > 0
        } else if (knownSessionBeforeDate != null) {
            // Without a later entry, the week's last index caps the span: offset 0, capacity 4 and
            // previous index 1 leave 2, so one selected day in range still allows the pick.
            val remainingSessions = knownSessionBeforeDate.realSessionIndex?.let {
                weekReplanData.sessionIndexOffset + weekReplanData.weekCapacity - it - 1
            } ?: return true
            remainingSessions - existingSessionsInRange > 0
        } else {
            true
        }
    }

    fun isComplete(): Boolean {
        // Done entries count toward capacity, so capacity 3 with one done session completes after
        // two selections.
        return selectedDays.size + entries.size == planData.weekCapacity
    }

    fun hasChangedDays(): Boolean {
        // Compares in order, so the same weekdays in a different order also count as changed.
        return !planData.initialWeekDays.contentEquals(selectedDays.toIntArray())
    }

    fun buildDayPlan(): List<DayCell> {
        return IntArray(DateTimeConstants.DAYS_PER_WEEK) { it }.map { index ->
            val date = planData.widgetStartDate.plusDays(index)
            entries.find { it.date == date } ?: run {
                val isSelected = date.dayOfWeek in selectedDays
                // Same test as isComplete: a full week numbers its selected days and leaves no
                // other day pickable.
                val shouldSwitch = selectedDays.size + entries.size == planData.weekCapacity
                when {
                    isSelected -> {
                        val sessionIndex = if (shouldSwitch) countSessionsBefore(
                            planData.widgetStartDate,
                            planData.sessionIndexOffset,
                            date
                        ) else null
                        DayCell.SessionDay(date, true, sessionIndex)
                    }
                    else -> {
                        DayCell.UnselectedDay(
                            date,
                            canReplanOn(planData, index) && !shouldSwitch
                        )
                    }
                }
            }
        }
    }

    fun getReplanData(): ReplanData {
        val freeDaysOnWeek = selectedDays + entries.map { it.date.dayOfWeek }
        return ReplanData(
            selectedDays = freeDaysOnWeek.sorted().toMutableList().apply {
                // Puts the start day's weekday, or the next later one, first: start Wednesday (3)
                // with days [1, 3, 5] gives index 1 and [3, 5, 1], while index 0 or -1 keeps the
                // sorted order.
                val firstReplanDate = indexOfFirst { it >= planData.widgetStartDate.dayOfWeek }
                if (firstReplanDate > 0) Collections.rotate(this, (-firstReplanDate))
            },
            startDate = planData.widgetStartDate
        )
    }

    fun setSelectedDays(input: IntArray) {
        if (input.isEmpty()) {
            selectedDays.clear()
        } else {
            selectedDays.toggleItems(input, true)
        }
    }

    data class ReplanData(
        val selectedDays: List<Int>,
        val startDate: LocalDate,
    )
}
