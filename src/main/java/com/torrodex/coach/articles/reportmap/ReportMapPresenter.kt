/*
 * Shows one activity's recorded route on a map and highlights the parts of it that the report
 * selects. The locations are loaded once, and the whole path is drawn with start and end markers.
 * The location nearest a selected duration is highlighted, as is the stretch that covers a
 * selected duration range. The duration, range, metric and zone values come as streams from the
 * shared report state, and a change of metric clears both highlights. Each result reaches the map
 * presenter on the main scheduler.
 */
package com.torrodex.coach.articles.reportmap

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.i41.a
import com.torrodex.coach.articles.i41.b
import io.reactivex.rxkotlin.Observables
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.support.asMaybe
import com.geonaute.geonaute.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ReportMapPresenter(
    private val activityId: String,
    private val fullscreen: Boolean,
    private val reportMapPathDelegate: SumUpStatsStateProviderDelegate,
    private val viewModel: RouteMapPresenter,

    private val schedulers: SchedulersWrapper,
    activityInteractor: ActivityRepository,

    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Runs during construction, so the error handler is bound before any subscription made in
        // onPresenterCreated2 can report an error.
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Built on first access and then reused, so the path, duration and range subscriptions all
     * start from this one instance for this activity.
     */
    private val cachedLocations by lazy {
        reportMapPathDelegate.getLaps {
            activityInteractor.observeLocations(activityId)
                .n()
        }.g0()
            .i0()
    }

    /**
     * Picks between the first location at or after duration and the last location at or before it.
     * A side with no match counts as infinitely far away, and a tie goes to the later point. With
     * times 0, 10, 20: duration 14 gives 1 (diff 6 against 4), duration 15 gives 2 (a tie), and
     * duration 25 gives 2. An empty list gives -1.
     */
    private fun findClosestLocationIndex(
        locations: List<DCLocation>,
        duration: Int,
    ): Int {
        val lowerBound = locations.firstOrNull { it.time - duration >= 0 }
        val upperBound = locations.lastOrNull { it.time - duration <= 0 }

        // The smaller distance to check is the closest one
        val lowerBoundDiff = lowerBound?.let { abs(it.time - duration).toInt() } ?: Int.MAX_VALUE
        val upperBoundDiff = upperBound?.let { abs(it.time - duration).toInt() } ?: Int.MAX_VALUE

        val lowerBoundIndex = lowerBound?.let { locations.indexOf(it) } ?: locations.lastIndex
        val upperBoundIndex = upperBound?.let { locations.indexOf(it) } ?: locations.lastIndex
        return if (lowerBoundDiff > upperBoundDiff) {
            upperBoundIndex
        } else {
            lowerBoundIndex
        }
    }

    /**
     * Snaps each bound to its nearest location, then widens by one when that location lies inside
     * the window, so the line reaches past both bounds. With times 0, 10, 20, 30 and range 16..26,
     * the start snaps to index 2 and widens to 1, and the end snaps to 3. The result is times 10,
     * 20, 30.
     */
    private fun findLocationRange(
        locations: List<DCLocation>,
        durationStart: Int,
        durationEnd: Int,
    ): List<DCLocation> {
        val startIndex = findClosestLocationIndex(locations, durationStart)
        val endIndex = findClosestLocationIndex(locations, durationEnd)
        val indexDiff = 1

        // Expand by one position on each side
        val expandedStart =
            if (durationStart < locations[startIndex].time) startIndex - indexDiff else startIndex
        val expandedEnd =
            if (locations[endIndex].time < durationEnd) endIndex + indexDiff else endIndex

        // Clamps both indices to the list and adds one because the upper bound of subList is
        // exclusive.
        return locations.subList(
            max(0, expandedStart),
            min(locations.lastIndex, expandedEnd) + 1
        )
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        disposables.b(
            // Get the path
            cachedLocations
                .observeOn(schedulers.main)
                .e({ Observables ->
                    if (Observables is NoSuchElementException) {
                        // NoSuchElementException is only logged as a warning. Any other error goes
                        // to the error handler, tagged with this subscription's name.
                        logger.warn("ReportMap.onPresenterCreated catch no such element from cached locations, nothing to worry about")
                    } else {
                        errorHandler.reportUnexpected(Observables, "init fetchCachedLocations")
                    }

                }, {
                    logger.warn("Completed! Probably my fragment will be replaced soon")
                }, {
                    // Marks the first and last recorded points before drawing the full path.
                    viewModel.setStartPosition(it.first())

                    viewModel.setEndPosition(it.last())
                    viewModel.setPath(it)
                })
        )

        disposables.b(
            // Clear locations on metric change
            reportMapPathDelegate.metric
                .observeOn(schedulers.main)
                .e1({
                    // A new metric makes both the highlighted range and the selected marker
                    // invalid.
                    viewModel.clearLocations()
                    viewModel.clearSelection()
                }, {
                    errorHandler.reportUnexpected(it, "init metricSelectionListener")
                })
        )

        disposables.b(
            // Highlight the selected duration on track
            reportMapPathDelegate.duration.observeOn(schedulers.computation)
                .a(cachedLocations.filter { it.isNotEmpty() })
                .A0 { (duration, locations) ->
                    val location = locations[findClosestLocationIndex(locations, duration)]
                    location
                }
                .a(markerColor)
                .observeOn(schedulers.main)
                .e1({
                    logger.debug("Highlighting marker")
                    viewModel.selectLocation(it.first, it.second)
                }, {
                    if (it is NoSuchElementException) {
                        logger.warn("ReportMap.observeHighlightDuration catch no such element from cached locations, nothing to worry about")
                    } else {
                        errorHandler.reportUnexpected(
                            it,
                            "init duration+location+markerColor"
                        )
                    }

                })
        )

        // Reads each histogram array as a duration range from entries 0 and 1, so the array must
        // hold at least two values. The lookup runs on the computation scheduler.
        disposables.b(
            // Highlight the selected duration range on track
            reportMapPathDelegate.histogram.observeOn(schedulers.computation)
                .a(cachedLocations.filter { it.isNotEmpty() })
                .A0 { (durationRange, locations) ->
                    findLocationRange(locations, durationRange[0], durationRange[1])
                }
                .observeOn(schedulers.main)
                .e1({
                    logger.debug("Highlighting polyline ${it.size}")
                    viewModel.setLocations(it)
                }, {
                    if (it is NoSuchElementException) {
                        logger.warn("ReportMap.observeHighlightDurationRange catch no such element from cached locations, nothing to worry about")
                    } else {
                        errorHandler.reportUnexpected(it, "init durationRange+location")
                    }

                })
        )
    }

    /**
     * Maps speed to the first zone color and elevation to the fourth; any other metric gives an
     * empty value. The zone stream supplies its own colorId.
     */
    private val markerColor by lazy {
        reportMapPathDelegate.metric
            .observeOn(schedulers.computation)
            .m0 {
                when (it) {
                    Metric.SPEED_CURRENT -> R.color.hr_zone_1
                    Metric.ELEVATION -> R.color.hr_zone_4
                    else -> null
                }.asMaybe()
            }
            .C0(
                reportMapPathDelegate.zone.A0 {
                    it.colorId
                }
            )
            .K()
            .X0()
    }

    /**
     * Dispatch is enabled only when the map is shown full screen.
     */
    override fun isDispatchEnabled() = fullscreen
}
