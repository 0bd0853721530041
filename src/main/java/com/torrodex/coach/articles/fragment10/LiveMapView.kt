package com.torrodex.coach.articles.fragment10

import com.torrodex.coach.articles.map.LatLng
import com.torrodex.coach.articles.map.MarkerOptions
import com.torrodex.coach.articles.mvp.ScreenView

/**
 * View of the live map: sport marker, routes, user position and loading state.
 */
interface LiveMapView : ScreenView {
    fun showMarker(marker: MarkerOptions)
    fun showPoints(points: List<LatLng>)
    fun showSavedPoints(savedPoints: List<LatLng>)
    fun showPosition(position: LatLng)
    /**
     * Passing true shows the loading state and false clears it.
     */
    fun setLoading(loading: Boolean)
}
