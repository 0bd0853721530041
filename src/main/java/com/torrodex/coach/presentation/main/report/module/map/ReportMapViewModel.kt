/*
 * Keeps the latest map state for a report: start and end markers, the full path, and an optional
 * highlighted point and path, each in its own event source that callers fill with postValue. bind
 * connects each source to one view method. A null in either highlight source means the highlight
 * is removed, not drawn.
 */
package com.torrodex.coach.presentation.main.report.module.map

import androidx.annotation.ColorRes
import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ReportMapViewModel : BaseViewModel<ReportMapView, ReportMapPresenter>() {
    private val startPositionSource = lastEventOf<DCLocation>()
    private val endPositionSource = lastEventOf<DCLocation>()
    /**
     * Pairs the location with a colour resource id; posting null removes the highlight.
     */
    private val highlightPositionSource = lastEventOf<Pair<DCLocation, Int>?>()
    private val highlightPathSource = lastEventOf<List<DCLocation>?>()
    private val pathSource = lastEventOf<List<DCLocation>>()

    fun showStartPosition(location: DCLocation) = startPositionSource.postValue(location)
    fun showEndPosition(location: DCLocation) = endPositionSource.postValue(location)
    fun highlightPosition(location: DCLocation, @ColorRes colorRes: Int) =
            highlightPositionSource.postValue(Pair(location, colorRes))
    fun highlightPath(locations: List<DCLocation>) = highlightPathSource.postValue(locations)
    fun showPath(locations: List<DCLocation>) = pathSource.postValue(locations)

    fun removeHighlightPosition() = highlightPositionSource.postValue(null)
    fun removeHighlightPath() = highlightPathSource.postValue(null)

    /**
     * Only the path, start and end sources get repeatLast, in that order; the highlight sources
     * are left as they are.
     */
    fun repeatPath() {
        pathSource.repeatLast()
        startPositionSource.repeatLast()
        endPositionSource.repeatLast()
    }

    override fun bind(view: ReportMapView) {
        super.bind(view)
        // The view must also be a LifecycleOwner or this cast throws; after it, Kotlin smart-casts
        // view, so the later observe calls can pass view directly.
        startPositionSource.observe(view as LifecycleOwner, view::showStartPosition)
        endPositionSource.observe(view, view::showEndPosition)
        highlightPositionSource.observeUnsafe(view) {
            // also returns the non-null pair, so the elvis branch runs only when null was posted.
            it?.also { (location, color) -> view.highlightPosition(location, color) }
                ?: view.removeHighlightPosition()
        }
        highlightPathSource.observeUnsafe(view) {
            it?.also { view.highlightPath(it) } ?: view.removeHighlightPath()
        }
        pathSource.observe(view, view::showPath)
    }
}
