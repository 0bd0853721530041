/*
 * Holds what is to be shown on the session screen in observable sources and relays it to the view.
 * Each show or request method only posts a value, and bind subscribes the bound view, used as its
 * own LifecycleOwner, to every source so each value reaches the view method of the same name.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.common.delegates.location.LocationViewModel
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.HeaderItem
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class PersonalizedSessionViewModel :
        BaseViewModel<PersonalizedSessionView, PersonalizedSessionPresenter>(),
        BluetoothViewModel,
        LocationViewModel {

    private val sessionSectionsSource = lastEventOf<List<ViewModel>>()
    private val historySource = lastEventOf<List<ViewModel>>()
    private val adviceSource = lastEventOf<ViewModel>()
    private val headerSource = lastEventOf<HeaderItem>()
    private val deleteConfirmationSource = lastEventOf<Signal>()
    private val permissionWarningSource = lastEventOf<HrSensorAvailability?>()
    /**
     * The two request states use singleEventOf, while every display source above uses lastEventOf.
     */
    private val bluetoothRequestState = singleEventOf<Signal>()
    private val locationRequestState = singleEventOf<Signal>()

    /**
     * Posted rather than called on the view; the observer set up in bind forwards it to
     * view.requestBluetooth.
     */
    override fun requestBluetooth() {
        bluetoothRequestState.postValue(Signal)
    }

    override fun requestLocation() {
        locationRequestState.postValue(Signal)
    }

    fun showHeader(header: HeaderItem) {
        headerSource.postValue(header)
    }

    fun showSession(sections: List<ViewModel>) {
        sessionSectionsSource.postValue(sections)
    }

    fun showHistory(historyItems: List<ViewModel>) {
        historySource.postValue(historyItems)
    }

    fun showDeleteConfirmation() {
        deleteConfirmationSource.postValue(Signal)
    }

    fun showAdvice(advice: ViewModel) {
        adviceSource.postValue(advice)
    }

    fun showHardwareWarning(type: HrSensorAvailability?) {
        permissionWarningSource.postValue(type)
    }

    override fun bind(view: PersonalizedSessionView) {
        super.bind(view)

        // The view must also be a LifecycleOwner, otherwise this cast throws ClassCastException.
        val owner = view as LifecycleOwner
        sessionSectionsSource.observe(owner, view::showSession)
        historySource.observe(owner, view::showHistory)
        adviceSource.observe(owner, view::showAdvice)
        headerSource.observe(owner, view::showHeader)
        // Signal carries no data, so these lambdas ignore the value and just call the matching
        // view method.
        deleteConfirmationSource.observe(owner) { view.showDeleteConfirmation() }
        bluetoothRequestState.observe(owner) { view.requestBluetooth() }
        locationRequestState.observe(owner) { view.requestLocation() }

        // This is the one nullable source and the one subscribed through observeUnsafe instead of
        // observe.
        permissionWarningSource.observeUnsafe(owner, view::showHardwareWarning)
    }
}
