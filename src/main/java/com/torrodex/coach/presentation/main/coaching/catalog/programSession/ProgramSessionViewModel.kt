/*
 * Relays presenter output to a bound ProgramSessionView. Each show, update or request method posts
 * its argument, or the Signal marker, to one private source, and bind subscribes the view to every
 * source. The twelve sources come from two factories. lastEventOf backs the list, header, button
 * state, header buttons and done flag. singleEventOf backs the tooltip, limit dialog, warnings,
 * not-found and permission requests. Posting needs no bound view, since the view is reached only
 * through the observers that bind registers against its lifecycle.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.common.delegates.location.LocationViewModel
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ButtonsItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.HeaderItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionViewItem

/**
 * Presenter calls post values here and the bound ProgramSessionView receives them through the
 * observers registered in bind.
 */
class ProgramSessionViewModel :
    BaseViewModel<ProgramSessionView, ProgramSessionPresenter>(),
    BluetoothViewModel,
    LocationViewModel {

    private val itemsSource = lastEventOf<List<ProgramSessionViewItem>>()
    private val headerSource = lastEventOf<HeaderItem>()
    private val buttonStateSource = lastEventOf<SessionMediaLoadingEvent>()
    /**
     * Both header-button values travel as one Pair, so the buttons and the progress-bar flag reach
     * the view in a single update; bind splits the pair back into first and second.
     */
    private val headerButtonsSource = lastEventOf<Pair<ButtonsItem, Boolean>>()
    private val sessionDoneSource = lastEventOf<Boolean>()
    private val tooltipSource = singleEventOf<ButtonsItem>()
    private val programLimitSource = singleEventOf<Signal>()
    private val hardwareWarningSource = singleEventOf<HrSensorAvailability>()
    /**
     * Carries the number of skippable sessions exactly as passed to showSkipWarning.
     */
    private val skipWarningSource = singleEventOf<Int>()
    private val notFoundSource = singleEventOf<Signal>()
    private val bluetoothRequestState = singleEventOf<Signal>()
    private val locationRequestState = singleEventOf<Signal>()

    /**
     * These two overrides serve BluetoothViewModel and LocationViewModel. Their payload is only
     * the Signal marker, which bind turns back into view.requestBluetooth or view.requestLocation.
     */
    override fun requestBluetooth() = bluetoothRequestState.postValue(Signal)

    override fun requestLocation() = locationRequestState.postValue(Signal)

    fun showItems(items: List<ProgramSessionViewItem>) = itemsSource.postValue(items)

    fun showHeader(header: HeaderItem) = headerSource.postValue(header)

    fun showButtonState(loadingState: SessionMediaLoadingEvent) = buttonStateSource.postValue(loadingState)

    fun updateHeaderButtons(buttonsItem: ButtonsItem, addButtonProgressBarVisible: Boolean) =
        headerButtonsSource.postValue(buttonsItem to addButtonProgressBarVisible)

    fun showSessionDone(sessionDone: Boolean) = sessionDoneSource.postValue(sessionDone)

    fun showTooltip(item: ButtonsItem) = tooltipSource.postValue(item)

    fun showProgramLimitExceeded() = programLimitSource.postValue(Signal)

    fun showHardwareWarning(scanErrorType: HrSensorAvailability) = hardwareWarningSource.postValue(scanErrorType)

    fun showSkipWarning(skippableSessionsNumber: Int) = skipWarningSource.postValue(skippableSessionsNumber)

    fun showNotFound() = notFoundSource.postValue(Signal)

    override fun bind(view: ProgramSessionView) {
        // The base binding runs before any observer below is registered.
        super.bind(view)
        // The view is expected to be a lifecycle-aware component (fragment/activity)
        val owner = view as LifecycleOwner
        // The cast above throws ClassCastException for a view that is not a LifecycleOwner, before
        // any observer has been added.
        itemsSource.observe(owner) { view.showItems(it) }
        headerSource.observe(owner) { view.showHeader(it) }
        buttonStateSource.observe(owner) { view.showButtonState(it) }
        headerButtonsSource.observe(owner) { view.updateHeaderButtons(it.first, it.second) }
        sessionDoneSource.observe(owner) { view.showSessionDone(it) }
        tooltipSource.observe(owner) { view.showTooltip(it) }
        // Signal sources carry no data, so these observers drop the value and call the view
        // methods that take no argument.
        programLimitSource.observe(owner) { view.showProgramLimitExceeded() }
        hardwareWarningSource.observe(owner) { view.showHardwareWarning(it) }
        skipWarningSource.observe(owner) { view.showSkipWarning(it) }
        notFoundSource.observe(owner) { view.showNotFound() }
        bluetoothRequestState.observe(owner) { view.requestBluetooth() }
        locationRequestState.observe(owner) { view.requestLocation() }
    }
}
