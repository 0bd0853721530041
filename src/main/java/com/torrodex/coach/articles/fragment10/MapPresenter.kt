/*
 * Presenter that holds map state in five live-data holders and forwards each to the attached
 * LiveMapView. The setters only store values through postValue, and attachView subscribes the view
 * to every holder so each value reaches the matching show method.
 */
package com.torrodex.coach.articles.fragment10

import com.torrodex.coach.presentation.dashboard.map.LiveMapPresenter

import com.torrodex.coach.articles.map.LatLng
import com.torrodex.coach.articles.map.MarkerOptions
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class MapPresenter : BaseViewPresenter<LiveMapView, LiveMapPresenter>() {

    private val sportOptions = liveData<MarkerOptions>()

    private val routePoints = liveData<List<LatLng>>()

    private val debugRoutePoints = liveData<List<LatLng>>()

    private val visibilityState = liveData<Boolean>()

    private val positionPoint = liveData<LatLng>()

    /**
     * Each holder is observed with the view as owner, and each one is paired with exactly one view
     * method.
     */
    override fun attachView(view: LiveMapView) {
        super.attachView(view)
        sportOptions.observeLogged(view, view::showSport)
        routePoints.observeLogged(view, view::showRoute)
        debugRoutePoints.observeLogged(view, view::showDebugRoute)
        visibilityState.observeLogged(view, view::showState)
        positionPoint.observeLogged(view, view::showPosition)
    }

    /**
     * Each setter pushes its value to whichever view is observing that holder.
     */
    fun setDebugRoute(route: List<LatLng>) = debugRoutePoints.postValue(route)
    fun setPosition(point: LatLng) = positionPoint.postValue(point)
    fun setRoute(route: List<LatLng>) = routePoints.postValue(route)
    fun setSport(sport: MarkerOptions) = sportOptions.postValue(sport)
    fun setState(visible: Boolean) = visibilityState.postValue(visible)
}
