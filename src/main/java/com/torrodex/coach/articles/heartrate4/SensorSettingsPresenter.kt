/*
 * Holds sensor name, enabled flag and BPM state in streams that attachView binds to an
 * HrSensorView, and the setters only post values. Permission callbacks are re-posted as
 * PermissionDefaults events whose observers call the matching view method.
 */
package com.torrodex.coach.articles.heartrate4

import com.torrodex.coach.presentation.settings.user.sensor.SensorState

import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class SensorSettingsPresenter : BaseViewPresenter<HrSensorView, HrSensorPresenter>(),
    BlePermissionViewModel,
    LocationViewModel {

    private val sensorName = refreshableLiveData<String>()
    private val enabled = refreshableLiveData<Boolean>()
    private val bpmState = refreshableLiveData<SensorState>()
    private val bpmClicks = singleEventOf<PermissionDefaults>()
    private val connectClicks = singleEventOf<PermissionDefaults>()

    override fun attachView(view: HrSensorView) {
        super.attachView(view)

        // observeLogged covers the three state streams and plain observe covers the two event
        // streams, each with the view as owner.
        sensorName.observeLogged(view, view::showSensorName)
        enabled.observeLogged(view, view::showEnabled)
        bpmState.observeLogged(view, view::showBpm)
        bpmClicks.observe(view) { view.proceed() }
        connectClicks.observe(view) { view.showLocationDisabled() }
    }

    fun setSensorName(name: String) {
        sensorName.postValue(name)
    }

    fun setEnabled(active: Boolean) {
        enabled.postValue(active)
    }

    fun setBpmState(state: SensorState) {
        bpmState.postValue(state)
    }

    /**
     * Posts to connectClicks rather than calling the view directly; the observer registered in
     * attachView then calls view.showLocationDisabled().
     */
    override fun showLocationDisabled() {
        connectClicks.postValue(PermissionDefaults)
    }

    /**
     * Same routing through bpmClicks, ending in view.proceed().
     */
    override fun proceed() {
        bpmClicks.postValue(PermissionDefaults)
    }
}
