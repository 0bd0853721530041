/*
 * Holds the plan settings screen state as observable fields. The presenter's setters post to these
 * fields, and an attached PlanView observes them. attachView binds each field to its matching view
 * callback, so updates reach the view only through that wiring. refreshSignal carries the
 * PermissionDefaults object only as a marker that a refresh was requested.
 */
package com.torrodex.coach.articles.plan

import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsPresenter

class PlanSettingsPresenter : BaseViewPresenter<PlanView, ProgramSettingsPresenter>() {
    private val refreshSignal = singleEventOf<PermissionDefaults>()
    private val errorVisible = createLiveData<Boolean>()

    private val title = createLiveData<String>()
    private val planCapacity = createLiveData<Int>()
    private val days = createLiveData<List<DayCell>>()
    private val config = createLiveData<Pair<Boolean, ProgramPlanNotificationsConfig>>()

    override fun attachView(view: PlanView) {
        super.attachView(view)

        refreshSignal.observeLogged(view) { view.onRefresh() }
        errorVisible.observeLogged(view, view::changeErrorVisibility)
        planCapacity.observeLogged(view, view::onPlanCapacityChanged)
        days.observeLogged(view, view::onPlanDaysChanged)
        // The posted Pair is destructured so its two parts reach showConfig as separate arguments.
        config.observeLogged(view) { (shouldDraw, notificationsConfig) -> view.showConfig(shouldDraw, notificationsConfig) }
        title.observeLogged(view, view::showTitle)
    }

    fun setErrorVisible(isVisible: Boolean) {
        errorVisible.postValue2(isVisible)
    }

    fun setPlanCapacity(capacity: Int) {
        planCapacity.postValue2(capacity)
    }

    fun setDays(newCells: List<DayCell>) {
        days.postValue2(newCells)
    }

    fun requestRefresh() {
        refreshSignal.postValue2(PermissionDefaults)
    }

    fun setConfig(drawParams: Boolean, config: ProgramPlanNotificationsConfig) {
        // Both values are packed into one Pair so they arrive together in a single update, never
        // as a mismatched pair.
        this.config.postValue2(drawParams to config)
    }

    fun setTitle(title: String) {
        this.title.postValue2(title)
    }
}
