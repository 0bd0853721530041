/*
 * Holds the map state for a route screen in five observable values and passes each change to the
 * attached ReportMapView. The setter methods write those values, and attachView subscribes the
 * view to all five, so updates reach the view only through those subscriptions. Selection and
 * locations are nullable: a null value makes the view clear highlights or hide the marker instead
 * of drawing.
 */
package com.torrodex.coach.articles.reportmap

import com.torrodex.coach.linkdata.parser.Location
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class RouteMapPresenter : BaseViewPresenter<ReportMapView, ReportMapNavigator>() {

    private val startPosition = refreshableLiveData<Location>()
    private val endPosition = refreshableLiveData<Location>()
    private val selection = refreshableLiveData<Pair<Location, Int>?>()
    private val locations = refreshableLiveData<List<Location>?>()
    private val path = refreshableLiveData<List<Location>>()

    override fun attachView(view: ReportMapView) {
        super.attachView(view)
        startPosition.observeLogged(view) {
            view.showStartPosition(it)
        }
        endPosition.observeLogged(view) {
            view.showEndPosition(it)
        }
        // A null selection, which clearSelection sets, takes the else branch and clears the
        // highlights.
        selection.observe(view) {
            if (it != null) {
                view.highlightMarker(it.first, it.second)
            } else {
                view.clearHighlights()
            }
        }
        locations.observe(view) {
            if (it != null) {
                view.showPolyline(it)
            } else {
                view.hideMarker()
            }
        }
        path.observeLogged(view) {
            view.showPath(it)
        }
    }

    fun setPath(locations: List<Location>) {
        path.value = locations
    }

    fun setLocations(locations: List<Location>) {
        this.locations.value = locations
    }

    fun setStartPosition(location: Location) {
        startPosition.value = location
    }

    fun setEndPosition(location: Location) {
        endPosition.value = location
    }

    fun selectLocation(location: Location, index: Int) {
        selection.value = Pair(location, index)
    }

    fun clearSelection() {
        selection.value = null
    }

    /**
     * Only the path and the two endpoints are reset here. Selection and locations keep their
     * values, so call clearSelection or clearLocations to clear them as well.
     */
    fun clearRoute() {
        path.reset()
        startPosition.reset()
        endPosition.reset()
    }

    fun clearLocations() {
        locations.value = null
    }
}
