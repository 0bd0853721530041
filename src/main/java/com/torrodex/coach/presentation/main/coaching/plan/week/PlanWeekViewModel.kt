/*
 * Holds the screen's outgoing state between PlanWeekPresenter and PlanWeekView. Each public method
 * posts a value to one source, and bind connects every source to the matching view callback. The
 * days, the initial data and the button state use lastEventOf, while the confirmation dialog and
 * the not-found signal use singleEventOf.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.extensions.Signal

class PlanWeekViewModel : BaseViewModel<PlanWeekView, PlanWeekPresenter>() {

    private val initializeSource = lastEventOf<ReplanItem>()

    private val daysLiveData = lastEventOf<List<DayItem>>()

    private val confirmationDialogSource = singleEventOf<Unit>()

    /**
     * Set through showPlanButtonEnabled and delivered to the view's showSaveButtonEnabled.
     */
    private val playButtonEnabledSource = lastEventOf<Boolean>()

    private val notFoundErrorSource = singleEventOf<Signal>()

    fun initialize(data: ReplanItem) {
        initializeSource.postValue(data)
    }

    fun onPlanDaysChanged(days: List<DayItem>) {
        daysLiveData.postValue(days)
    }

    fun showPlanButtonEnabled(isEnabled: Boolean) {
        playButtonEnabledSource.postValue(isEnabled)
    }

    fun showConfirmationDialog() {
        confirmationDialogSource.postValue(Unit)
    }

    fun showNotFound() {
        notFoundErrorSource.postValue(Signal)
    }

    override fun bind(view: PlanWeekView) {
        super.bind(view)

        // The view must be a LifecycleOwner or this cast throws; after it, Kotlin smart-casts view
        // for the following observe calls.
        daysLiveData.observe(view as LifecycleOwner, view::onPlanDaysChanged)
        playButtonEnabledSource.observe(view, view::showSaveButtonEnabled)
        confirmationDialogSource.observe(view) { view.showConfirmationDialog() }
        initializeSource.observe(view, view::initialize)
        notFoundErrorSource.observe(view) { view.showNotFound() }
    }
}
