/*
 * Holds the plan-session screen's display state in lifecycle-aware holders. Callers push values
 * through the public methods, and bind subscribes the attached view to each holder so every value
 * reaches the matching view method. Three holders come from lastEventOf and three from
 * singleEventOf, so bind uses two observe styles.
 */
package com.torrodex.coach.presentation.main.coaching.plan.session

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.extensions.Signal

class PlanSessionViewModel : BaseViewModel<PlanSessionView, PlanSessionPresenter>() {

    private val replanItemSource: LiveDataWrapper<ReplanItem> = lastEventOf()
    private val playButtonEnabledSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val daysSource: LiveDataWrapper<List<DayItem>> = lastEventOf()
    private val confirmationDialogSource: SingleEventLiveDataWrapper<Unit> = singleEventOf()
    private val errorDialogSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val notFoundErrorSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    fun initialize(replanItem: ReplanItem) {
        replanItemSource.postValue(replanItem)
    }

    fun showPlanButtonEnabled(isEnabled: Boolean) {
        // The flag goes to playButtonEnabledSource, which bind routes to the view's
        // showSaveButtonEnabled.
        playButtonEnabledSource.postValue(isEnabled)
    }

    fun showDays(days: List<DayItem>) {
        daysSource.postValue(days)
    }

    fun showConfirmationDialog() {
        confirmationDialogSource.postValue(Unit)
    }

    fun changeErrorVisibility(visible: Boolean) {
        errorDialogSource.postValue(visible)
    }

    fun showNotFound() {
        notFoundErrorSource.postValue(Signal)
    }

    override fun bind(view: PlanSessionView) {
        super.bind(view)
        // bind requires the view to also implement LifecycleOwner; any other view throws
        // ClassCastException here, before any observer is registered.
        val owner = view as LifecycleOwner
        replanItemSource.observe(owner, view::initialize)
        playButtonEnabledSource.observe(owner, view::showSaveButtonEnabled)
        daysSource.observe(owner, view::showDays)

        // The Unit payload carries no data, so a lambda drops it and calls the no-argument view
        // method.
        confirmationDialogSource.observe(owner) { view.showConfirmationDialog() }
        errorDialogSource.observe(owner, view::changeErrorVisibility)
        // The Signal payload is ignored in the same way.
        notFoundErrorSource.observe(owner) { view.showNotFound() }
    }
}
