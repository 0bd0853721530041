/*
 * Relays plan screen state to a PlanView: each public method posts one value into its own
 * observable holder, and bind subscribes the matching view callback to every holder. The date,
 * capacity, days, notification, button and error holders come from lastEventOf, while the date
 * picker and not-found holders come from singleEventOf.
 */
package com.torrodex.coach.presentation.main.coaching.plan.program

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.extensions.Signal
import org.joda.time.LocalDate

class PlanViewModel : BaseViewModel<PlanView, PlanPresenter>() {

    private val startingDateLiveData = lastEventOf<LocalDate>()
    private val capacityLiveData = lastEventOf<Int>()
    private val daysLiveData = lastEventOf<List<DayItem>>()

    private val notifyWeekLiveData = lastEventOf<Boolean>()
    private val notifyDayLiveData = lastEventOf<Boolean>()
    private val notifyDayBeforeLiveData = lastEventOf<Boolean>()
    private val notificationsLiveData = lastEventOf<Boolean>()
    /**
     * First value is the enabled flag, second the in-progress flag; bind unpacks them in that
     * order.
     */
    private val playButtonEnabledSource = lastEventOf<Pair<Boolean, Boolean>>()
    private val errorDialogSource = lastEventOf<Boolean>()
    /**
     * Carries the picker's initial date first and its lower bound second.
     */
    private val dateDialogSource = singleEventOf<Pair<LocalDate, LocalDate>>()
    /**
     * Signal carries no data, so posting it only triggers view.showNotFound.
     */
    private val notFoundErrorSource = singleEventOf<Signal>()

    fun onPlanCapacityChanged(capacity: Int) {
        capacityLiveData.postValue(capacity)
    }

    fun onPlanStartingDateChanged(startingDate: LocalDate) {
        startingDateLiveData.postValue(startingDate)
    }

    fun onPlanDaysChanged(days: List<DayItem>) {
        daysLiveData.postValue(days)
    }

    fun onWeekNotificationEnabled(isEnabled: Boolean) {
        notifyWeekLiveData.postValue(isEnabled)
    }

    fun onDayBeforeNotificationEnabled(isEnabled: Boolean) {
        notifyDayBeforeLiveData.postValue(isEnabled)
    }

    fun onDayNotificationEnabled(isEnabled: Boolean) {
        notifyDayLiveData.postValue(isEnabled)
    }

    fun showNotificationsEnabled(isEnabled: Boolean) {
        notificationsLiveData.postValue(isEnabled)
    }

    /**
     * Both flags are posted as one pair, so the view receives them together in a single update.
     */
    fun showPlanButtonEnabled(isEnabled: Boolean, inProgress: Boolean) {
        playButtonEnabledSource.postValue(isEnabled to inProgress)
    }

    fun changeErrorVisibility(visible: Boolean) {
        errorDialogSource.postValue(visible)
    }

    fun showDatePickerDialog(startDate: LocalDate, minDate: LocalDate) {
        dateDialogSource.postValue(startDate to minDate)
    }

    fun showNotFound() {
        notFoundErrorSource.postValue(Signal)
    }

    /**
     * Runs the base binding first, then registers one observer per holder, each forwarding its
     * value to the view method of the same purpose.
     */
    override fun bind(view: PlanView) {
        super.bind(view)

        // The view is expected to be a lifecycle-aware component (fragment/activity)
        val owner = view as LifecycleOwner

        // The cast above throws ClassCastException for a view that is not a LifecycleOwner, and
        // each observation below is registered against that owner.
        startingDateLiveData.observe(owner) { view.onPlanStartingDateChanged(it) }
        capacityLiveData.observe(owner) { view.onPlanCapacityChanged(it) }
        daysLiveData.observe(owner) { view.onDayItemsChanged(it) }
        notifyWeekLiveData.observe(owner) { view.onWeekNotificationEnabled(it) }
        notifyDayLiveData.observe(owner) { view.onDayNotificationEnabled(it) }
        notifyDayBeforeLiveData.observe(owner) { view.onDayBeforeNotificationEnabled(it) }
        notificationsLiveData.observe(owner) { view.showNotificationsEnabled(it) }
        playButtonEnabledSource.observe(owner) { (isEnabled, inProgress) -> view.showPlanButtonEnabled(isEnabled, inProgress) }
        errorDialogSource.observe(owner) { view.changeErrorVisibility(it) }
        dateDialogSource.observe(owner) { view.showDatePickerDialog(it.first, it.second) }
        // The posted value is ignored; only the arrival of an event matters.
        notFoundErrorSource.observe(owner) { view.showNotFound() }
    }
}
