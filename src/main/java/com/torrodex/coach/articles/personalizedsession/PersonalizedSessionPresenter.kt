/*
 * Relays session data and permission and location callbacks to a PersonalizedSessionView. The
 * three setters post header, item and hardware-warning values into holders. The two overrides post
 * the PermissionDefaults marker into separate signals. attachView subscribes the view to all five
 * holders, which is the only path by which anything reaches the view.
 */
package com.torrodex.coach.articles.personalizedsession

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.articles.ku.HeaderItem
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.articles.simplesession2.SessionItem

class PersonalizedSessionPresenter :
    BaseViewPresenter<PersonalizedSessionView, PersonalizedSessionState>(),
    BlePermissionViewModel,
    LocationViewModel {

    private val headerState = refreshableLiveData<HeaderItem>()
    private val itemsState = refreshableLiveData<List<SessionItem>>()
    private val hardwareWarningState = refreshableLiveData<HrSensorAvailability?>()

    private val refreshSignal = singleEventOf<PermissionDefaults>()
    private val retrySignal = singleEventOf<PermissionDefaults>()

    /**
     * Goes through refreshSignal, which attachView maps to the view's showLocationRequired prompt,
     * instead of calling the view directly.
     */
    override fun showLocationDisabled() {
        refreshSignal.postValue(PermissionDefaults)
    }

    override fun proceed() {
        retrySignal.postValue(PermissionDefaults)
    }

    override fun attachView(view: PersonalizedSessionView) {
        super.attachView(view)

        headerState.observeLogged(view, view::showHeader)
        itemsState.observeLogged(view, view::showPersonalizedSessionItems)
        refreshSignal.observeLogged(view) { view.showLocationRequired() }
        retrySignal.observeLogged(view) { view.proceed() }
        // Only this holder is subscribed with plain observe rather than observeLogged, and
        // setHardwareWarning accepts null, so the view must handle a null availability.
        hardwareWarningState.observe(view, view::showHardwareWarning)
    }

    fun setHeader(value: HeaderItem) {
        headerState.postValue(value)
    }

    fun setItems(value: List<SessionItem>) {
        itemsState.postValue(value)
    }

    fun setHardwareWarning(value: HrSensorAvailability?) {
        hardwareWarningState.postValue(value)
    }

}
