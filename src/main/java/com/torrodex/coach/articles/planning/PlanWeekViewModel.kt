/*
 * Holds the replan screen's state between PlanWeekPresenter and PlanWeekView. The presenter posts
 * values through the four setters, and attachView wires each holder to the matching view callback
 * whenever a view attaches.
 */
package com.torrodex.coach.articles.planning

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.livedata.SingleEventWrapper
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class PlanWeekViewModel : BaseViewPresenter<PlanWeekView, PlanWeekPresenter>() {

    private val replanItemState: RefreshableLiveData<ReplanItem> = createRefreshable()
    private val planDaysState: RefreshableLiveData<List<DayCell>> = createRefreshable()
    private val saveEnabledState: RefreshableLiveData<Boolean> = createRefreshable()

    /**
     * Carries the PermissionDefaults object only as a payload; what matters to the view is that an
     * event arrived.
     */
    private val resourceNotFoundEvent: SingleEventWrapper<PermissionDefaults> = singleEventOf()

    override fun attachView(view: PlanWeekView) {
        super.attachView(view)

        // The three state holders are observed through observeLogged with the view as owner, so
        // each callback is tied to that view.
        planDaysState.observeLogged(view, view::onPlanDaysChanged)
        saveEnabledState.observeLogged(view, view::showSaveButtonEnabled)
        replanItemState.observeLogged(view, view::initialize)

        // The payload is ignored, and each event calls showResourceNotFound.
        resourceNotFoundEvent.observe(view) { view.showResourceNotFound() }
    }

    fun setReplanItem(data: ReplanItem) {
        replanItemState.postValue2(data)
    }

    fun setPlanDays(days: List<DayCell>) {
        planDaysState.postValue2(days)
    }

    fun setSaveEnabled(enabled: Boolean) {
        saveEnabledState.postValue2(enabled)
    }

    fun notifyResourceNotFound() {
        resourceNotFoundEvent.postValue2(PermissionDefaults)
    }
}
