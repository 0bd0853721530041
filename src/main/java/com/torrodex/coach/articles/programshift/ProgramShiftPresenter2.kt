/*
 * Relays program-shift state and one-off requests to a ProgramShiftView. Each setter only posts a
 * value into its own holder. attachView subscribes the view to every holder, so values reach the
 * screen through those observers rather than by direct view calls. Session list, index, start date
 * and button state use refreshableLiveData, while the date range and the plan and shift requests
 * use singleEventOf.
 */
package com.torrodex.coach.articles.programshift

import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftPresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import org.joda.time.LocalDate

class ProgramShiftPresenter2: BaseViewPresenter<ProgramShiftView, ProgramShiftPresenter>() {

    /**
     * Holds the session numbers together with the index selected among them.
     */
    private val sessionFrequency = refreshableLiveData<Pair<List<Int>, Int>>()
    /**
     * Holds the start date first and the minimum date second.
     */
    private val dateRange = singleEventOf<Pair<LocalDate, LocalDate>>()
    private val sessionIndex = refreshableLiveData<Int>()
    private val startDate = refreshableLiveData<LocalDate>()
    private val planButtonState = refreshableLiveData<ProgramShiftView.ButtonState>()
    /**
     * Carries PermissionDefaults only as a payload, since the observer ignores the value.
     */
    private val planRequests = singleEventOf<PermissionDefaults>()
    private val shiftRequests = singleEventOf<PermissionDefaults>()

    /**
     * Each holder is bound to exactly one view method, so adding a holder also needs an observer
     * here.
     */
    override fun attachView(view: ProgramShiftView) {
        super.attachView(view)
        sessionFrequency.observeLogged(view, {
            view.showPlans(it.first, it.second)
        })
        sessionIndex.observeLogged(view, view::startSessionIndexChanged)
        startDate.observeLogged(view, view::startDateChanged)
        planButtonState.observeLogged(view, view::showPlanButtonEnabled)
        // Unpacks the pair in order, passing start date first and minimum date second.
        dateRange.observeLogged(view, {
            view.showDateRange(it.first, it.second)
        })
        planRequests.observeLogged(view, {
            view.showCatalog()
        })
        shiftRequests.observeLogged(view, {
            view.showLoading()
        })
    }

    fun setSessionNumbers(sessionNumbers: List<Int>, selectedIndex: Int) =
            sessionFrequency.postValue(sessionNumbers to selectedIndex)

    fun setDateRange(startDate: LocalDate, minDate: LocalDate) =
            dateRange.postValue(startDate to minDate)

    /**
     * Each call posts a new request that the view turns into showCatalog.
     */
    fun requestPlan() = planRequests.postValue(PermissionDefaults)

    /**
     * Each call posts a new request that the view turns into showLoading.
     */
    fun requestShift() = shiftRequests.postValue(PermissionDefaults)

    fun setPlanButtonState(state: ProgramShiftView.ButtonState) =
            planButtonState.postValue(state)

    fun setStartDate(date: LocalDate) =
            startDate.postValue(date)

    fun setSessionIndex(index: Int) =
            sessionIndex.postValue(index)
}
