/*
 * Builds a weekly training plan from three inputs: which weekdays (1 to 7) are chosen, a start
 * date, and notification settings. It hands the result to onPlan as a ProgramPlanConfig only once
 * a date is set and exactly frequency days are chosen. Each call that changes data pushes the new
 * value out through DataCallbacks. Notification changes go through observable delegates that
 * re-emit the config. The plan button's state, a pair of enabled and in-progress flags, lives in a
 * BehaviorSubject that init subscribes to StateCallbacks. Because the subject replays its latest
 * pair, state set before init still arrives at that point.
 */
package com.torrodex.coach.articles.programplan2

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates.observable
import org.joda.time.LocalDate

class PlanController(
    private val frequency: Int,
    private val dataCallbacks: DataCallbacks,
    private val stateCallbacks: StateCallbacks,
    private val onPlan: (ProgramPlanConfig) -> Unit,
) {
    class DataCallbacks(
        val days: (List<DayCell>) -> Unit,
        val start: (LocalDate) -> Unit,
        val notificationConfig: (isAllowed : Boolean, config: ProgramPlanNotificationsConfig) -> Unit
    )

    class StateCallbacks(
        val onWarningChanged: (visible: Boolean) -> Unit,
        val onPlanStateChanged: (isEnabled: Boolean, inProgress: Boolean) -> Unit
    )


    private lateinit var startDate: LocalDate
    /**
     * Every weekday starts unselected, and the key set stays fixed at 1 to 7, so toggleDays
     * rejects other numbers instead of growing the map.
     */
    private val selectedDays = WEEK_DAYS.associateWith { _ -> false }.toMutableMap()

    // first: plan button enabled, second: plan in progress
    private val planSubject = BehaviorSubject.createDefault(true to false)

    /**
     * Each reassignment, including the copy-based setters below, fires emitPlan, but the initial
     * default is never emitted.
     */
    private var notificationConfig: ProgramPlanNotificationsConfig by observable(ProgramPlanNotificationsConfig.Companion.default()) { _, _, _ ->
        emitPlan()
    }

    var isNotificationsAllowed: Boolean by observable(false) { _, _, _ ->
        emitPlan()
    }

    /**
     * Only the second flag changes; the enabled flag comes from the subject's current value, which
     * exists because the subject was created with a default.
     */
    var planInProgress: Boolean by observable(false) { _, _, newValue ->
        planSubject.onNext(planSubject.value!!.first to newValue)
    }

    /**
     * For example, with frequency 3, days 1, 3 and 5 plus a start date are complete, while 1, 3, 5
     * and 6 are not.
     */
    private val isPlanComplete get() = ::startDate.isInitialized && getSelectedDays().size == frequency
    private val subscriptions = CompositeDisposable()


    fun clearSubscriptions() {
        // clear disposes the current subscriptions but leaves the container usable, so init can
        // subscribe again afterwards.
        subscriptions.clear()
    }

    fun toggleDay(number: Int) {
        toggleDays(listOf(number))
    }

    fun init(errorHandler: ErrorPresentationHandler) {
        dataCallbacks.days(buildDayStates())
        stateCallbacks.onWarningChanged(false)
        // With LATEST, a slow consumer skips intermediate pairs and receives only the newest
        // button state.
        subscriptions +=  planSubject.toFlowable(BackpressureStrategy.LATEST).subscribe({
            stateCallbacks.onPlanStateChanged(it.first, it.second)
        }, {
            errorHandler.reportUnexpected(it, "observePlanButtonSubject")

        })
    }

    fun confirmPlan() {
        // When the plan is incomplete, this shows the warning and disables the button instead of
        // calling onPlan; only updateWarning re-enables the button.
        if (isPlanComplete.not()) {
            stateCallbacks.onWarningChanged(true)
            emitPlanState(false)
            return
        }
        onPlan(
            ProgramPlanConfig(
                startDate = startDate,
                days = getSelectedDays(),
                notifications = if (isNotificationsAllowed) notificationConfig else ProgramPlanNotificationsConfig.Companion.disabled()
            )

        )
    }

    private fun emitPlan() {
        dataCallbacks.notificationConfig(isNotificationsAllowed, notificationConfig)
    }

    /**
     * Each index flips its day, so passing the same number twice leaves that day unchanged. An
     * index outside 1 to 7 throws partway through, and the days flipped before it stay flipped.
     */
    fun toggleDays(indexes: List<Int>) {
        indexes.forEach { number ->
            if ((number in selectedDays).not()) throw IllegalArgumentException("Days support in week format from 1 to 7")
            selectedDays[number] = selectedDays[number]!!.not()
        }
        logger.debug("changed {} to {}", indexes.joinToString(), getSelectedDays().joinToString())
        dataCallbacks.days(buildDayStates())
        updateWarning()
    }

    private fun getSelectedDays() = selectedDays.filterValues { it }.keys.toList()
    private fun buildDayStates(): List<DayCell> {
        val days = getSelectedDays()
        // Returns all seven weekdays in order, with the selected ones highlighted.
        return WEEK_DAYS.map { DayCell.CurrentWeekDay(it, time = true, isHighlighted = days.contains(it)) }
    }

    private fun updateWarning() {
        // This only clears the warning and enables the button; it never disables them, so a plan
        // that goes from complete back to incomplete keeps the button enabled until confirmPlan
        // runs.
        if (isPlanComplete) {
            stateCallbacks.onWarningChanged(false)
            emitPlanState(true)
        }
    }

    fun selectStartDate(startDate: LocalDate) {
        logger.debug("selected start: {}", startDate.toString())
        this.startDate = startDate
        dataCallbacks.start(startDate)
        updateWarning()
    }

    fun setPlanNotifications(isEnabled: Boolean) {
        // The property is reassigned rather than mutated because reassignment is what triggers the
        // observable delegate.
        notificationConfig = notificationConfig.copy(isNotificationsDayBeforeEnabled = isEnabled)
    }

    private fun emitPlanState(value: Boolean) {
        planSubject.onNext(value to planSubject.value!!.second)
    }

    fun setNotificationSound(isEnabled: Boolean) {
        notificationConfig = notificationConfig.copy(isNotificationsSessionDayEnabled = isEnabled)
    }

    fun setNotificationReminder(isEnabled: Boolean) {
        notificationConfig = notificationConfig.copy(isScheduleNotificationsEnabled = isEnabled)
    }

    companion object {
        /**
         * These numbers are both the fixed key set of selectedDays and the order of the day cells.
         */
        val WEEK_DAYS = (1..7).toList()
        private val logger by lazyLogger("PlanController")

    }
}
