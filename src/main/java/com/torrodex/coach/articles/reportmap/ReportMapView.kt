package com.torrodex.coach.articles.reportmap

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.mvp.ScreenView

/**
 * Screen contract for drawing a route, a position marker and highlights on a map.
 */
interface ReportMapView : ScreenView{
    fun showLocation(position: Location2)
    fun showPolyline(locations: List<Location2>)

    fun hideMarker()
    fun highlightMarker(position: Location2, colorId: Int)

    fun moveToLocation(position: Location2)

    fun clearHighlights()

    fun showLocations(locations: List<Location2>)
}
