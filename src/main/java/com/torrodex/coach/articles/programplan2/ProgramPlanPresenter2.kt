/*
 * Keeps the plan screen's state in event holders and forwards each one to a PlanView method. Each
 * setter posts one value to a single holder through postValue2. attachView subscribes every holder
 * through observeLogged with the view as owner, so each holder feeds the matching view callback.
 * Two-argument updates travel as a Pair, so one post carries both values together. Observers are
 * registered only in attachView, after super.attachView runs.
 */
package com.torrodex.coach.articles.programplan2

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import org.joda.time.LocalDate

class ProgramPlanPresenter2 : BaseViewPresenter<PlanView, ProgramPlanPresenter>() {

    private val startingDate = singleEventOf<LocalDate>()
    private val capacity = singleEventOf<Int>()
    private val days = singleEventOf<List<DayCell>>()
    private val planConfig = singleEventOf<Pair<Boolean, ProgramPlanNotificationsConfig>>()
    private val planFlags = singleEventOf<Pair<Boolean, Boolean>>()
    private val errorVisible = singleEventOf<Boolean>()
    /**
     * These two holders use liveEventOf, while the six above use singleEventOf.
     */
    private val dateRange = liveEventOf<Pair<LocalDate, LocalDate>>()
    private val refreshSignal = liveEventOf<PermissionDefaults>()

    override fun attachView(view: PlanView) {
        super.attachView(view)
        startingDate.observeLogged(view, view::onPlanStartingDateChanged)
        capacity.observeLogged(view, view::onPlanCapacityChanged)
        days.observeLogged(view, view::onDayItemsChanged)
        // The Pair is split in order: isEnabled goes first, then config.
        planConfig.observeLogged(view) { (one, two) -> view.showPlanConfig(one, two) }
        planFlags.observeLogged(view) { (one, two) -> view.showNotificationState(one, two) }
        errorVisible.observeLogged(view, view::changeErrorVisibility)
        dateRange.observeLogged(view) { view.showDateRange(it.first, it.second) }
        // The posted payload is ignored, so any post just triggers showLoading.
        refreshSignal.observeLogged(view) { view.showLoading() }
    }

    fun setErrorVisible(visible: Boolean) {
        errorVisible.postValue2(visible)
    }

    fun setCapacity(newCapacity: Int) {
        capacity.postValue2(newCapacity)
    }

    fun setDays(days: List<DayCell>) {
        this.days.postValue2(days)
    }

    fun setStartingDate(startingDate: LocalDate) {
        this.startingDate.postValue2(startingDate)
    }

    fun setDateRange(startDate: LocalDate, minDate: LocalDate) {
        // startDate is paired first, so it arrives as showDateRange's first argument and minDate
        // as its second.
        dateRange.postValue2(startDate to minDate)
    }

    fun requestRefresh() {
        // PermissionDefaults serves only as a marker, because the observer throws the value away.
        refreshSignal.postValue2(PermissionDefaults)
    }

    fun setPlanConfig(isEnabled: Boolean, config: ProgramPlanNotificationsConfig) {
        planConfig.postValue2(isEnabled to config)
    }

    fun setPlanFlags(flagA: Boolean, flagB: Boolean) {
        // flagA becomes the first argument to showNotificationState, and flagB the second.
        planFlags.postValue2(flagA to flagB)
    }
}
