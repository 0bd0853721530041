/*
 * Turns the raw location stream into smoothed fixes: each DCLocation is checked against an
 * accuracy limit, passed through two Kalman filters (latitude/longitude and elevation) and pushed
 * into a BehaviorSubject that rawValues exposes. setEnabled starts or stops the subscription to
 * the raw source, and both paths call resetToDefaults, which clears the filters, the pool of
 * rejected fixes and the current value. Filter state lives in AtomicReferences and is created from
 * the first fix after a reset. Inaccurate fixes are buffered instead of dropped.
 */
package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.ActivatedDisposable
import com.torrodex.coach.domain.tracking.filters.KalmanLatLng
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceControlState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
class LocationComputedSource(
        @Named("raw location source") private val locationSource: Source<DCLocation>,
        private val schedulers: SchedulersWrapper
) : Source<DCLocation>(Metric.UNDEFINED, "LocationComputedSource") {

    /**
     * Holds consecutive fixes that failed isValid; it is emptied when a valid fix arrives, when a
     * fallback is emitted, or on reset.
     */
    private val badLocationsPool = LinkedList<DCLocation>()
    private val kalmanLatLng = AtomicReference<KalmanLatLng>()
    private val kalmanAltitude = AtomicReference<KalmanLatLng>()

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    private val disposable = ActivatedDisposable()
    /**
     * Starts with an empty wrapper, so a subscriber sees "no location" until the first fix;
     * rawValues exposes it with LATEST backpressure, keeping only the newest fix when a consumer
     * lags.
     */
    internal val values = BehaviorSubject.createDefault(PrimitiveWrapper<DCLocation>(null))

    override fun rawValues(): Flowable<PrimitiveWrapper<DCLocation>> = values.toFlowable(BackpressureStrategy.LATEST)

    override fun rawStates(): Flowable<ResultState> = locationSource.rawStates()

    override fun setEnabled(enabled: SourceControlState) {
        // Any state other than STOPPED selects the first block; its resetToDefaults runs while the
        // chain is built, before subscribing, so a restart never reuses old filter state. Error
        // results from the raw source emit an empty wrapper instead of a location.
        disposable.setEnabled(enabled != SourceControlState.STOPPED, {
            locationSource
                    .values()
                    .also { resetToDefaults() }
                    .observeOn(schedulers.computation)
                    .subscribe(
                            { if (it.isOk) it.extractIfOk().let(::processNextLocation) else values.onNext(PrimitiveWrapper(null)) },
                            { log.error("unexpected computation failed", it) }
                    )
        }, {
            resetToDefaults()
        })
    }

    override fun release() {
        log.warn("non releasable source, its subjects infinite")
    }

    internal fun processNextLocation(current: DCLocation) {
        when {
            current.isValid() -> {
                values.onNext(PrimitiveWrapper(current.applyKalmanFilter()))
                badLocationsPool.clear()
            }
            else -> {
                badLocationsPool.add(current)
                // too many inaccurate fixes in a row: fall back to the most accurate of them
                if (badLocationsPool.size >= INVALID_BUFFER_SIZE) {
                    values.onNext(PrimitiveWrapper(badLocationsPool.minBy { it.accuracy }!!.applyKalmanFilter()))
                    badLocationsPool.clear()
                }
            }
        }
    }

    /**
     * A zero accuracy counts as invalid, as does anything above ACCURACY_MAX: 30 passes, while 0
     * and 60 both go to the bad pool.
     */
    private fun DCLocation.isValid() = accuracy != 0f && accuracy <= ACCURACY_MAX

    /**
     * If a filter exists it is advanced with this fix and then read back; otherwise a new one
     * seeded from this fix is stored and used, so the first fix after a reset only seeds the
     * filters.
     */
    private fun DCLocation.applyKalmanFilter(): DCLocation {
        val lng = kalmanLatLng.run {
            get()?.processLatLng(this@applyKalmanFilter)
            get() ?: kalmanLatLngOf(this@applyKalmanFilter).also { set(it) }
        }
        val alt = kalmanAltitude.run {
            get()?.processAltitude(this@applyKalmanFilter)
            get() ?: kalmanAltitudeOf(this@applyKalmanFilter).also { set(it) }
        }

        return SimpleLocation(this).apply {
            latitude = lng.lat
            longitude = lng.lng
            accuracy = lng.accuracy

            // Elevation comes from the altitude filter's first coordinate, truncated to an int.
            elevation = alt.lat.toInt()
        }
    }

    internal fun resetToDefaults() {
        kalmanLatLng.set(null)
        kalmanAltitude.set(null)
        badLocationsPool.clear()
        values.onNext(PrimitiveWrapper(null))
    }

    private fun kalmanLatLngOf(location: DCLocation) = KalmanLatLng(KALMAN_FILTER).apply {
        setState(location.latitude, location.longitude, location.accuracy, location.time)
    }

    private fun KalmanLatLng.processLatLng(location: DCLocation) =
            process(location.latitude, location.longitude, location.accuracy, location.time)

    // the altitude is filtered as the first coordinate, the second one is a fixed value
    private fun kalmanAltitudeOf(location: DCLocation) = KalmanLatLng(KALMAN_ALTITUDE_FILTER).apply {
        // toInt drops the fraction before filtering, e.g. an elevation of 123.7 is fed in as
        // 123.0.
        setState(location.elevation.toInt().toDouble(), 1_000.0, location.accuracy, location.time)
    }

    private fun KalmanLatLng.processAltitude(location: DCLocation) =
            process(location.elevation.toInt().toDouble(), 1_000.0, location.accuracy, location.time)

    @InjectConstructor
    class Provider(it: LocationComputedSource) : DIProvider<LocationComputedSource>(it)

    companion object {
        private const val KALMAN_FILTER = 5f
        private const val KALMAN_ALTITUDE_FILTER = 1f
        private const val ACCURACY_MAX = 48
        private const val INVALID_BUFFER_SIZE = 10
    }
}
