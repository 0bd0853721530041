/*
 * Relays map updates to the live map view: each change method posts a value into its own
 * LiveDataWrapper, and bind subscribes the view's matching show method to each wrapper under the
 * view's lifecycle. Delivery to the view starts only once bind has run.
 */
package com.torrodex.coach.presentation.dashboard.map

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.xmsadapter.services.map.LatLng
import com.torrodex.coach.xmsadapter.services.map.MarkerOptions

class LiveMapViewModel : BaseViewModel<LiveMapView, LiveMapPresenter>() {

    private val sportSource: LiveDataWrapper<MarkerOptions> = lastEventOf()
    private val routeSource: LiveDataWrapper<List<LatLng>> = lastEventOf()
    private val routeDebugSource: LiveDataWrapper<List<LatLng>> = lastEventOf()
    private val stateSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val positionSource: LiveDataWrapper<LatLng> = lastEventOf()

    fun changeSport(sport: MarkerOptions) = sportSource.postValue(sport)
    fun changeRoute(route: List<LatLng>) = routeSource.postValue(route)
    fun changeDebugRoute(route: List<LatLng>) = routeDebugSource.postValue(route)

    fun changeState(state: Boolean) = stateSource.postValue(state)
    fun changePosition(point: LatLng) = positionSource.postValue(point)

    override fun bind(view: LiveMapView) {
        super.bind(view)

        // The view must also be a LifecycleOwner; otherwise this cast throws ClassCastException
        // and nothing gets observed.
        val owner = view as LifecycleOwner
        view.run {
            sportSource.observe(owner, ::showSport)
            // Each route is copied into a new mutable list, so the view gets its own list rather
            // than the posted one.
            routeSource.observe(owner) { showRoute(it.toMutableList()) }
            routeDebugSource.observe(owner) { showDebugRoute(it.toMutableList()) }
            stateSource.observe(owner, ::showState)
            positionSource.observe(owner, ::showPosition)
        }
    }

}
