/*
 * Smooths raw locations from an upstream source and republishes them. A fix counts as accurate
 * when its accuracy is nonzero and at most the threshold; accurate fixes are emitted at once,
 * while other fixes are buffered and the best of every ten is emitted. Each emitted location
 * passes through two LocationKalmanFilter instances, one for latitude and longitude and one for
 * speed. Filters, buffer and output are reset when the source activates and when it stops. Results
 * reach subscribers through a BehaviorSubject, and state is taken from the upstream source.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.lifecycle2.ActivationDisposable
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.pace.LocationKalmanFilter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.articles.sensor.Source
import io.reactivex.subjects.BehaviorSubject
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference

class LocationComputedSource(
    private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper
) : Source<DCLocation>(
    Metric.UNDEFINED,
    "LocationComputedSource",
) {

    /**
     * Holds inaccurate fixes since the last emission; it is cleared when it reaches the limit, so
     * it never holds more than ten.
     */
    private val pendingLocations = LinkedList<DCLocation>()

    private val fineState = AtomicReference<LocationKalmanFilter?>()
    private val coarseState = AtomicReference<LocationKalmanFilter?>()

    private val activationGate = ActivationDisposable()
    /**
     * Starts with an empty Maybe, so a new subscriber receives an empty value at once.
     */
    private val values = BehaviorSubject.createDefault(Maybe<DCLocation?>(null))

    // The speed is filtered as a point whose second coordinate is fixed.
    private fun feedSpeedFilter(filter: LocationKalmanFilter, location: DCLocation) {
        filter.update(location.speed.toDouble(), 1000.0, location.accuracy.toFloat(), location.time.toLong())
    }

    private fun feedPositionFilter(filter: LocationKalmanFilter, location: DCLocation) {
        filter.update(
            location.latitude.toDouble(),
            location.longitude.toDouble(),
            location.accuracy.toFloat(),
            location.time.toLong()
        )
    }

    private fun processLocation(location: DCLocation) {
        if (location.isAccurate()) {
            // The buffer is cleared, so an accurate fix discards any pending inaccurate ones and
            // the count toward ten restarts.
            values.onNext(Maybe(location.toComputedLocation()))
            pendingLocations.clear()
            return
        }

        pendingLocations += location

        // Without an accurate fix, the best of the buffered locations is emitted.
        if (pendingLocations.size >= PENDING_LOCATIONS_LIMIT) {
            // Picks the lowest accuracy value; for example, with buffered accuracies 60, 55 and
            // 80, the fix with 55 is emitted. The list is never empty here, so current is never
            // null.
            val current = pendingLocations.minByOrNull { it.accuracy }
            values.onNext(Maybe(current?.toComputedLocation()))
            pendingLocations.clear()
        }
    }

    private fun reset() {
        fineState.set(null)
        coarseState.set(null)
        pendingLocations.clear()
        // Emitting an empty value tells subscribers no location is known until new input arrives.
        values.onNext(Maybe(null))
    }

    /**
     * An existing filter is fed before the null check, so the location that creates a filter only
     * seeds it and is not fed to it a second time.
     */
    private fun DCLocation.toComputedLocation(): DCLocation {
        val currentFineState = fineState.get()
        if (currentFineState != null) feedPositionFilter(currentFineState, this)

        val fineState = fineState.get() ?: createPositionFilter(this).also { fineState.set(it) }

        val currentCoarseState = coarseState.get()
        if (currentCoarseState != null) feedSpeedFilter(currentCoarseState, this)

        val coarseState = coarseState.get() ?: createSpeedFilter(this).also { coarseState.set(it) }

        return SimpleLocation(this).apply {
            latitude = fineState.latitude
            longitude = fineState.longitude
            accuracy = fineState.accuracy
            // The speed filter's first coordinate carries the filtered speed, and toInt truncates
            // it, so 3.7 becomes 3.
            elevation = coarseState.latitude.toInt()
        }
    }

    /**
     * A zero accuracy is treated as inaccurate; for example, 48 passes and 48.1 is buffered.
     */
    private fun DCLocation.isAccurate() = accuracy != 0f && accuracy <= ACCURACY_THRESHOLD

    private fun createSpeedFilter(location: DCLocation) = LocationKalmanFilter(1f).apply {
        reset(location.speed.toDouble(), 1000.0, location.accuracy.toFloat(), location.time.toLong())
    }

    private fun createPositionFilter(location: DCLocation) = LocationKalmanFilter(5f).apply {
        reset(location.latitude.toDouble(), location.longitude.toDouble(), location.accuracy.toFloat(), location.time.toLong())
    }

    override val stateFlow: Flowable<ResultState>
        get() = locationSource.stateFlow

    override val resultFlow: Flowable<Maybe<DCLocation?>>
        get() = values.toFlowable(BackpressureStrategy.LATEST)

    override fun release() {
        // The subject is never completed, so subscribers stay attached across activations.
        logger.warn("non releasable source, its subjects infinite")
    }

    override fun onLifecycleChanged(enabled: SourceControlState) {
        // Any state other than STOPPED activates the source.
        activationGate.setActivated(
            flag = enabled != SourceControlState.STOPPED,
            onEnabled = {
                // Each activation starts from a clean filter state.
                locationSource.sourceResults()
                    .also { reset() }
                    .observeOn(schedulers.background())
                    .subscribe( {
                        // An error result emits an empty value but keeps the buffer and the filter
                        // state.
                        if (it.isOk) processLocation(it.orThrow)
                        else values.onNext(Maybe(null))

                    }, {
                        logger.error("unexpected computation failed", it)
                    })
            },
            onDisabled = { reset() }
        )
    }

    companion object {
        private const val ACCURACY_THRESHOLD = 48f
        private const val PENDING_LOCATIONS_LIMIT = 10
    }
}
