/*
 * Holds the sport selection screen's state for its view: availability in refreshable live data and
 * two single-event streams for hardware and location warnings. The BLE and location view model
 * callbacks post events, and attachView binds these sources to the matching view methods.
 */
package com.torrodex.coach.articles.sportselection

import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.domain.tracking.source.Availability

class SportSelectionPresenter :
        BaseViewPresenter<SportSelectionView, SportSelectionController>(),
        BlePermissionViewModel,
        LocationViewModel {

    /**
     * setAvailability posts values here, and attachView routes them to showHardwareWarning.
     */
    private val availability = refreshableLiveData<Availability>()
    private val hardwareWarningEvents = singleEventOf<PermissionDefaults>()
    private val locationWarningEvents = singleEventOf<PermissionDefaults>()

    /**
     * Posts an event instead of calling the view directly. An observing view then receives proceed
     * through attachView.
     */
    override fun proceed() {
        hardwareWarningEvents.postEvent(PermissionDefaults)
    }

    override fun showLocationDisabled() {
        locationWarningEvents.postEvent(PermissionDefaults)
    }

    /**
     * The bindings use the view as their owner, so every attached view gets its own observers.
     */
    override fun attachView(view: SportSelectionView) {
        super.attachView(view)
        availability.observe(view, view::showHardwareWarning)
        hardwareWarningEvents.observeEvents(view) { view.proceed() }
        locationWarningEvents.observeEvents(view) { view.showLocationDisabled() }
    }

    fun setAvailability(value: Availability) {
        availability.postValue(value)
    }

}
