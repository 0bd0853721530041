/*
 * Holds the state of a weekly program plan: the selected week days, the start date, three
 * notification toggles and the plan button state. selectStart and toggleDay or toggleDays update
 * this state and push the new start or day items to dataCallbacks. Each of them then re-checks
 * validity, which needs a start date and exactly frequency selected days. makePlan either raises
 * the warning and disables the button, or passes a ProgramPlanConfig to onPlan. The button state
 * is a (enabled, inProgress) pair in a BehaviorSubject that reaches stateCallbacks only between
 * init and stop.
 */
package com.torrodex.coach.presentation.main.coaching.plan.program

import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.common.view.plan.NoDateDayItem
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates
import org.joda.time.LocalDate
import org.slf4j.Logger

typealias OnPlan = (ProgramPlanConfig) -> Unit

class PlanController(
    private val frequency: Int,
    private val dataCallbacks: DataCallbacks,
    private val stateCallbacks: StateCallbacks,
    val onPlan: OnPlan
) {
    /**
     * Keys 1 to 7, all unselected at first; the key set never changes, so any other index makes
     * toggleDays throw.
     */
    private val weekState = WEEK_INDEXES.associate { it to false }.toMutableMap()

    /**
     * Read only after validate confirms it is initialized, so makePlan never touches it unset.
     */
    private lateinit var startDate: LocalDate

    // first: plan button enabled, second: plan in progress
    private val planButtonSubject = BehaviorSubject.createDefault(true to false)

    private val subscriptions = CompositeDisposable()

    var dayBeforeNotification by DCKTX.vdelegate(true, dataCallbacks.notificationDayBefore)
    var sameDayNotification by DCKTX.vdelegate(true, dataCallbacks.notificationDaySame)
    var weekNotification by DCKTX.vdelegate(true, dataCallbacks.notificationWeek)

    /**
     * Replaces only the second half of the pair and keeps the enabled flag as it is.
     */
    var planInProgress by Delegates.observable(false) { _, _, newValue ->
        planButtonSubject.onNext(planButtonSubject.value!!.first to newValue)
    }

    private val planButtonEnabled
        get() = planButtonSubject.value!!.first

    /**
     * The subject replays its current pair on subscribe, so onPlanStateChanged fires at once, with
     * (true, false) on a fresh controller. After stop, the subject keeps its value and init can
     * subscribe again.
     */
    fun init(errorHandler: ErrorPresentationHandler) {
        dataCallbacks.days(getWeekContent())
        stateCallbacks.onWarningChanged(false)
        subscriptions += planButtonSubject.toFlowable(BackpressureStrategy.LATEST)
            .subscribe({ stateCallbacks.onPlanStateChanged(it.first, it.second) }) { e ->
                errorHandler.unexpected(e, "observePlanButtonSubject")
            }
    }

    fun stop() {
        subscriptions.clear()
    }

    fun selectStart(startDate: LocalDate) {
        log.debug("selected start: {}", startDate.toString())
        this.startDate = startDate
        dataCallbacks.start(startDate)
        onStateChanged()
    }

    fun toggleDay(index: Int) {
        toggleDays(listOf(index))
    }

    fun toggleDays(indexes: List<Int>) {
        indexes.forEach { index ->
            if (weekState.containsKey(index)) weekState[index] = weekState[index]?.not()!!
            else throw IllegalArgumentException("Days support in week format from 1 to 7")
        }

        log.debug("changed {} to {}", indexes.joinToString(), getSelectedDays().joinToString())
        dataCallbacks.days(getWeekContent())
        onStateChanged()
    }

    fun makePlan() {
        if (!validate()) {
            stateCallbacks.onWarningChanged(true)
            setPlanButtonEnabled(false)
            return
        }

        val selectedDays = getSelectedDays()
        val config = ProgramPlanNotificationsConfig(
            dayBeforeNotification,
            sameDayNotification,
            weekNotification
        )
        onPlan(ProgramPlanConfig(startDate, selectedDays, config))
    }

    /**
     * The map keeps insertion order, so days come out ascending; for example, 5, 1 and 3 selected
     * give [1, 3, 5].
     */
    private fun getSelectedDays() = weekState.filter { (_, value) -> value }
        .map { (key, _) -> key }

    private fun setPlanButtonEnabled(value: Boolean) {
        planButtonSubject.onNext(value to planButtonSubject.value!!.second)
    }

    /**
     * Only enables and never disables, so after a failed makePlan the button stays off until the
     * state becomes valid.
     */
    private fun onStateChanged() {
        if (validate()) {
            stateCallbacks.onWarningChanged(false)
            setPlanButtonEnabled(true)
        }
    }

    /**
     * With frequency 3, start set and days {1, 3, 5}, this is true; a fourth day makes it false.
     */
    private fun validate(): Boolean = this::startDate.isInitialized && getSelectedDays().size == frequency

    private fun getWeekContent(): List<DayItem> {
        val selectedDays = getSelectedDays()
        // Always seven items for days 1 to 7, each passed true plus whether that day is selected.
        return (0..6).map {
            val day = it + 1
            NoDateDayItem(day, true, selectedDays.contains(day))
        }
    }

    companion object {
        private val log: Logger by lazyLogger("PlanController")

        val WEEK_INDEXES = (1..7).toList()
    }

    class DataCallbacks(
        val days: (List<DayItem>) -> Unit,
        val start: (LocalDate) -> Unit,
        val notificationDayBefore: (Boolean) -> Unit,
        val notificationDaySame: (Boolean) -> Unit,
        val notificationWeek: (Boolean) -> Unit
    )

    class StateCallbacks(
        val onWarningChanged: (Boolean) -> Unit,
        val onPlanStateChanged: (Boolean, Boolean) -> Unit
    )
}
