/*
 * Sits between presenter and view for the sensor instructions screen. The presenter posts labels,
 * header and button state into observable holders, and attachView binds each holder to the
 * matching view method. The Bluetooth and location callbacks post events that become view.proceed
 * and view.showLocationRequired.
 */
package com.torrodex.coach.articles.fragment

import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsDisplayLabels
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class SensorInstructionsViewModel : BaseViewPresenter<SensorInstructionsView, SensorInstructionsPresenter>(), BlePermissionViewModel, LocationViewModel {

    override fun proceed() {
        // The PermissionDefaults payload is ignored by the observer, which only calls
        // view.proceed.
        connectClickSubject.post(PermissionDefaults)
    }

    override fun showLocationDisabled() {
        // Despite the name, this event makes the view show the location-required prompt.
        showSensorsSubject.post(PermissionDefaults)
    }

    private val labelsState = stateOf<InstructionsDisplayLabels>()
    private val buttonEnabledState = stateOf<Boolean>()
    /**
     * Icon and text travel as one Pair, so both arrive together and are unpacked in attachView.
     */
    private val headerState = stateOf<Pair<Int, String>>()

    private val connectClickSubject = singleEventOf<PermissionDefaults>()
    private val showSensorsSubject = singleEventOf<PermissionDefaults>()

    override fun attachView(view: SensorInstructionsView) {
        super.attachView(view)

        labelsState.observeLogged(view, view::showLabels)

        buttonEnabledState.observeLogged(view) { view.enableButton(it) }
        headerState.observeLogged(view) { view.showHeader(it.first, it.second) }

        connectClickSubject.observeLogged(view) { view.proceed() }
        showSensorsSubject.observeLogged(view) { view.showLocationRequired() }
    }

    /**
     * Called by the presenter's gate callback and by startSensorCheck on success.
     */
    fun setButtonEnabled(enabled: Boolean) = buttonEnabledState.postValue(enabled)

    fun setHeader(iconRes: Int, text: String) = headerState.postValue(iconRes to text)

    fun setLabels(labels: InstructionsDisplayLabels) = labelsState.postValue(labels)

}
