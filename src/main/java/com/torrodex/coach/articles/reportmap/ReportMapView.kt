/*
 * Declares the map screen's operations: placing or moving to a location, drawing polylines or
 * location sets, and coloring, showing or hiding the highlight marker.
 */
package com.torrodex.coach.articles.reportmap

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.mvp.ScreenView

interface ReportMapView : ScreenView{
    fun showLocation(position: DCLocation)
    fun showPolyline(locations: List<DCLocation>)

    fun hideMarker()
    fun highlightMarker(position: DCLocation, colorId: Int)

    fun moveToLocation(position: DCLocation)

    fun clearHighlights()

    fun showLocations(locations: List<DCLocation>)
}
