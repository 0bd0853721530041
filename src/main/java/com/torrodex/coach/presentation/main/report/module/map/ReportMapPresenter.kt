/*
 * Drives the map part of an activity report: it loads the activity's locations once, draws start
 * and end markers and the full path, then follows the shared report state to move a highlight
 * marker and a highlighted polyline. Data comes from SumUpStateProvider flows, is worked on the
 * computation scheduler, where highlight times are matched to location times, and reaches
 * ReportMapViewModel on the main scheduler. Three chains in onPresenterCreated reuse the lazily
 * built fetchCachedLocations. Every subscription goes into the inherited subscriptions container.
 */
package com.torrodex.coach.presentation.main.report.module.map

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.domain.di.qualifier.MapFullscreen
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.extensions.toMaybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.report.SumUpStateProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import io.reactivex.Flowable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ReportMapPresenter @Inject constructor(
        @ActivityId private val activityId: String,
        @MapFullscreen private val fullscreen: PrimitiveWrapper<Boolean>,
        activityProvider: SingleActivityProvider,
        private val sumUpStateProvider: SumUpStateProvider,
        private val viewModel: ReportMapViewModel,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Read once at construction from the injected fullscreen wrapper.
     */
    override val hasImpactOnAppearance = fullscreen.value

    init {
        errorHandler.init(viewModel, log)
    }

    /**
     * The provider either hands back a cached locations flow or builds one from the lambda.
     * firstOrError keeps only the first list, and a flow that completes without one fails with
     * NoSuchElementException, which the subscribers below log as a warning.
     */
    private val fetchCachedLocations: Flowable<List<DCLocation>> by lazy {
        sumUpStateProvider.getOrCacheLocationsFlow {
            activityProvider.observeLocations(activityId)
                    .cache()
        }.firstOrError().toFlowable()
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // switchMap emits each list at once and again 300 ms later, so the view draws the markers
        // and path twice; a newer list cancels the pending timer.
        subscriptions += fetchCachedLocations
                .observeOn(schedulers.computation)
                .switchMap { locations ->
                    Flowable.timer(300L, TimeUnit.MILLISECONDS)
                            .map { locations }
                            .startWith(locations)
                }.observeOn(schedulers.main)
                .subscribeBy(
                        onError = { error ->
                            when (error) {
                                is NoSuchElementException -> log.warn("ReportMap.onPresenterCreated catch no such element from cached locations, nothing to worry about")
                                else -> errorHandler.unexpected(error, "init fetchCachedLocations")
                            }
                        },
                        onNext = { locations ->
                            viewModel.showStartPosition(locations.first())
                            viewModel.showEndPosition(locations.last())
                            viewModel.showPath(locations)
                        },
                        onComplete = {
                            log.warn("Completed! Probably my fragment will be replaced soon")
                        }
                )

        // Any metric selection clears both the highlighted path and the highlighted position.
        subscriptions += sumUpStateProvider.observeStatisticsMetric()
                .observeOn(schedulers.main)
                .subscribe({
                    viewModel.removeHighlightPath()
                    viewModel.removeHighlightPosition()
                }, { error ->
                    errorHandler.unexpected(error, "init metricSelectionListener")
                })

        // Empty lists are filtered out so that findClosestIndex always indexes a real element;
        // each new duration or list re-runs the search.
        val updatePosition = sumUpStateProvider.observeHighlightDuration().observeOn(schedulers.computation)
                .combineLatest(fetchCachedLocations.filter { it.isNotEmpty() })
                .map { (duration, locations) ->
                    locations[findClosestIndex(locations, duration)]
                }
        val updateColor = observeSharedMarkerColor
        // combineLatest waits until both a position and a marker colour have arrived, then
        // re-emits when either changes.
        subscriptions += updatePosition.combineLatest(updateColor)
                .observeOn(schedulers.main)
                .subscribe({ (location, colorRes) ->
                    log.debug("Highlighting marker")
                    viewModel.highlightPosition(location, colorRes)
                }, { error ->
                    when (error) {
                        is NoSuchElementException -> log.warn("ReportMap.observeHighlightDuration catch no such element from cached locations, nothing to worry about")
                        else -> errorHandler.unexpected(error, "init duration+location+markerColor")
                    }
                })

        // The range is read as range[0] for the start duration and range[1] for the end duration.
        subscriptions += sumUpStateProvider.observeHighlightDurationRange().observeOn(schedulers.computation)
                .combineLatest(fetchCachedLocations.filter { it.isNotEmpty() })
                .map { (range, locations) ->
                    findClosestPath(locations, range[0], range[1])
                }
                .observeOn(schedulers.main)
                .subscribe({ locations ->
                    log.debug("Highlighting polyline ${locations.size}")
                    viewModel.highlightPath(locations)
                }, { error ->
                    when (error) {
                        is NoSuchElementException -> log.warn("ReportMap.observeHighlightDurationRange catch no such element from cached locations, nothing to worry about")
                        else -> errorHandler.unexpected(error, "init durationRange+location")
                    }
                })
    }

    /**
     * Picks the location whose time is nearest to duration; on a tie the later one (upIndex) wins.
     * With times 0,10,20,30 and duration 14: up is 20 (gap 6), down is 10 (gap 4), so index 1.
     * With duration 40 there is no up location, its gap is Int.MAX_VALUE and the result is down,
     * index 3. With -5 there is no down location, so the result is up, index 0.
     */
    private fun findClosestIndex(locations: List<DCLocation>, duration: Int): Int {
        val upLocation = locations.firstOrNull { it.time - duration >= 0 }
        val downLocation = locations.lastOrNull { it.time - duration <= 0 }
        val upDuration = upLocation?.run { abs(time - duration).toInt() } ?: Int.MAX_VALUE
        val downDuration = downLocation?.run { abs(time - duration).toInt() } ?: Int.MAX_VALUE

        val upIndex = upLocation?.run { locations.indexOf(this) } ?: locations.lastIndex
        val downIndex = downLocation?.run { locations.indexOf(this) } ?: locations.lastIndex

        return if (upDuration > downDuration) downIndex else upIndex
    }

    /**
     * With times 0,10,20,30 and range 12..24: the start index is 1 (time 10), and since 12 is not
     * below 10 it stays 1. The end index is 2 (time 20), and because 20 < 24 it grows to 3.
     * subList(1, 4) gives times 10,20,30. max and min keep both bounds inside the list.
     */
    private fun findClosestPath(locations: List<DCLocation>, durationStart: Int, durationEnd: Int): List<DCLocation> {
        val indexStart = findClosestIndex(locations, durationStart)
        val indexEnd = findClosestIndex(locations, durationEnd)

        // widen the range by one location on each side when a bound falls between two locations
        val startGapTime = locations[indexStart].time

        val closestBeforeStart = if (durationStart < startGapTime) indexStart - 1 else indexStart
        val closestAfterEnd = if (locations[indexEnd].time < durationEnd) indexEnd + 1 else indexEnd

        return locations.subList(max(0, closestBeforeStart), min(locations.lastIndex, closestAfterEnd) + 1)
    }

    /**
     * Only SPEED_CURRENT and ELEVATION give a fixed colour; any other metric maps to null, becomes
     * an empty Maybe and emits nothing. These colours are merged with heart-rate zone colours,
     * repeats are dropped, and share lets subscribers use one upstream.
     */
    private val observeSharedMarkerColor: Flowable<Int> by lazy {
        val getColorForMetric = sumUpStateProvider.observeStatisticsMetric()
                .observeOn(schedulers.computation)
                .flatMapMaybe { metric ->
                    when (metric) {
                        Metric.SPEED_CURRENT -> R.color.hr_zone_1
                        Metric.ELEVATION -> R.color.hr_zone_4
                        else -> null
                    }.toMaybe()
                }
        val getColorForHrZone = sumUpStateProvider.observeHighlightHeartRateZone()
                .map { it.colorId }
        getColorForMetric.mergeWith(getColorForHrZone)
                .distinctUntilChanged()
                .share()
    }
}
