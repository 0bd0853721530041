package com.torrodex.coach.presentation.dashboard.map

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.xmsadapter.services.map.LatLng
import com.torrodex.coach.xmsadapter.services.map.MarkerOptions

/**
 * The live map of a session: the sport's marker, the route so far and the user's position.
 */
interface LiveMapView : BaseView {

    fun showSport(sport: MarkerOptions)

    fun showRoute(path: MutableList<LatLng>)

    fun showDebugRoute(path: MutableList<LatLng>)

    fun showState(enabled: Boolean)

    fun showPosition(point: LatLng)
}
