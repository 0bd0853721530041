/*
 * Holds program settings updates in wrapped LiveData holders and forwards them to a
 * ProgramSettingsMainView. Each public method posts one value to its own holder, and bind
 * registers one observer per holder that calls the view method with the same name. The public
 * methods mirror the view interface, so callers can post updates without holding a view reference.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.extensions.Signal

class ProgramSettingsMainViewModel :
        BaseViewModel<ProgramSettingsMainView, ProgramSettingsMainPresenter>() {

    /**
     * Not-found and stop-dialog events use singleEventOf, and all other holders use lastEventOf.
     * Any new holder must also be observed in bind before its posts reach the view through this
     * class.
     */
    private val notFoundSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val errorSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val titleSource: LiveDataWrapper<String> = lastEventOf()
    private val capacityLiveData: LiveDataWrapper<Int> = lastEventOf()
    private val daysLiveData: LiveDataWrapper<List<DayItem>> = lastEventOf()
    private val notifyWeekLiveData: LiveDataWrapper<Boolean> = lastEventOf()
    private val notifyDayLiveData: LiveDataWrapper<Boolean> = lastEventOf()
    private val notifyDayBeforeLiveData: LiveDataWrapper<Boolean> = lastEventOf()
    private val programStopSource: SingleEventLiveDataWrapper<Triple<String, String, Int>> = singleEventOf()

    fun showNotFound() {
        notFoundSource.postValue(Signal)
    }

    fun changeErrorVisibility(visible: Boolean) {
        errorSource.postValue(visible)
    }

    fun showTitle(title: String) {
        titleSource.postValue(title)
    }

    fun onPlanCapacityChanged(capacity: Int) {
        capacityLiveData.postValue(capacity)
    }

    fun onPlanDaysChanged(days: List<DayItem>) {
        daysLiveData.postValue(days)
    }

    /**
     * The field names are crossed here and in the next method, and bind crosses them back. A week
     * value posted into notifyDayBeforeLiveData is observed with view::onWeekNotificationEnabled,
     * so each value still reaches the view method with the same name. Change both places together.
     */
    fun onWeekNotificationEnabled(isEnabled: Boolean) {
        notifyDayBeforeLiveData.postValue(isEnabled)
    }

    fun onDayBeforeNotificationEnabled(isEnabled: Boolean) {
        notifyWeekLiveData.postValue(isEnabled)
    }

    fun onDayNotificationEnabled(isEnabled: Boolean) {
        notifyDayLiveData.postValue(isEnabled)
    }

    fun openProgramStopDialog(programId: String, programTitle: String, sportId: Int) {
        programStopSource.postValue(Triple(programId, programTitle, sportId))
    }

    override fun bind(view: ProgramSettingsMainView) {
        super.bind(view)

        // The view must also implement LifecycleOwner, or this cast throws ClassCastException. The
        // view then serves as the owner for every observer below.
        val owner = view as LifecycleOwner
        notFoundSource.observe(owner) { view.showNotFound() }
        errorSource.observe(owner, view::changeErrorVisibility)
        capacityLiveData.observe(owner, view::onPlanCapacityChanged)
        daysLiveData.observe(owner, view::onPlanDaysChanged)
        notifyWeekLiveData.observe(owner, view::onDayBeforeNotificationEnabled)
        notifyDayLiveData.observe(owner, view::onDayNotificationEnabled)
        notifyDayBeforeLiveData.observe(owner, view::onWeekNotificationEnabled)
        titleSource.observe(owner, view::showTitle)
        // Unpacks the Triple in the order openProgramStopDialog built it: program id, title, then
        // sport id.
        programStopSource.observe(owner) { view.openProgramStopDialog(it.first, it.second, it.third) }
    }

}
