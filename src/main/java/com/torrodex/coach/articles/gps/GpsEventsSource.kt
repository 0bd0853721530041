/*
 * Emits SensorEvent values describing GPS readiness for the selected sport. Indoor sports get
 * NOT_REQUIRED. Otherwise watchGpsAndValues reacts to the tracker's location state: SEARCHING at
 * first, a settings or permission prompt when disconnected, and watchSpeedMeasures while
 * connected. watchSpeedMeasures pairs current-speed measures with location sources; valid speed
 * maps to an accuracy grade, and invalid speed goes to the lost/search timeouts. The last event,
 * written through last::set, lets resolveState tell a lost signal apart from one that never
 * arrived.
 */
package com.torrodex.coach.articles.gps

import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager
import com.torrodex.coach.domain.Metric
import io.reactivex.Flowable
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sources3.SensorSource
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicReference

class GpsEventsSource(
    private val tracker: ComputedSourceManager,
    private val selectedSportInteractor: SelectedSportInteractor,
) : SensorSource<SensorEvent> {

    /**
     * Larger accuracy values rate worse. Null or above 163 is POOR, 100 is AVERAGE, and 48 or
     * below is OK.
     */
    private fun accuracyToState(locationAccuracy: Float?): SensorEvent {
        return when {
            locationAccuracy == null -> SensorEvent.VALUES_POOR
            locationAccuracy > 163.0 -> SensorEvent.VALUES_POOR
            locationAccuracy > 48.0 -> SensorEvent.VALUES_AVERAGE
            else -> SensorEvent.VALUES_OK
        }
    }

    private fun resolveState(
        lastState: SensorEvent,
        timeouts: LostLocationTimeouts,
    ): Flowable<SensorEvent> {
        // If values had been flowing or loss was already reported, the loss timers run. Any other
        // prior event resets the timers and reports SEARCHING instead.
        return when (lastState) {
            SensorEvent.VALUES_POOR, SensorEvent.VALUES_AVERAGE,
            SensorEvent.VALUES_OK, SensorEvent.LOCATIONS_LOST -> {
                log.debug("3. connection lost")
                timeouts.observeLost()
            }
            else -> {
                log.debug("3. connecting...")
                timeouts.resetTimers()
                Flowable.just(SensorEvent.SEARCHING)
            }
        }
    }

    private fun watchGpsAndValues(): Flowable<SensorEvent> {
        val timeouts = LostLocationTimeouts(lostSeconds = 15, lostToSearchSeconds = 15)
        // Starting at SEARCHING means an invalid speed before any graded value yields SEARCHING,
        // not the loss countdown.
        val last = AtomicReference(SensorEvent.SEARCHING)
        return tracker.observeAllLocations()
            .l1 { gpsState ->
                log.debug("2. gps state {}", gpsState)
                when {
                    gpsState.isInitialValue -> Flowable.just(SensorEvent.SEARCHING)
                    gpsState.connection != Connection.DISCONNECTED -> watchSpeedMeasures(last, timeouts)
                    else -> {
                        // Timers are cleared while disconnected so a later connection does not
                        // resume an old countdown.
                        timeouts.resetTimers()
                        Flowable.just(
                            when (gpsState.availability) {
                                Availability.NOT_AVAILABLE -> SensorEvent.CHECK_SETTINGS
                                Availability.NO_PERMISSION -> SensorEvent.CHECK_PERMISSION
                                else -> SensorEvent.SEARCHING
                            }
                        )
                    }
                }
            }
            .U(last::set)
            .K()
    }

    private fun watchSpeedMeasures(
        last: AtomicReference<SensorEvent>,
        timeouts: LostLocationTimeouts,
    ): Flowable<SensorEvent> {
        val speed = tracker.observeMeasureValues(Metric.SPEED_CURRENT)
        val locations = tracker.observeLocationSources(false)
        // publish shares one subscription to the paired stream. Until that stream emits,
        // resolveState on the last event fills the gap, and takeUntil drops it as soon as real
        // events arrive.
        return speed.H1(locations, { measure, location -> measure to location })
            .l1 { (measure, location) ->
                when {
                    measure.isOk -> {
                        // A valid speed clears both timers, so the next loss starts a fresh
                        // countdown.
                        timeouts.resetTimers()
                        Flowable.just(accuracyToState(location.accuracy))
                    }
                    else -> resolveState(last.get(), timeouts)
                }
            }
            .publish { measures -> Flowable.merge(resolveState(last.get(), timeouts).takeUntil(measures), measures) }
    }

    override fun kind() = MeasureSensor.GPS

    override fun toState(connected: Boolean): SensorEvent =
        if (connected) SensorEvent.NOT_REQUIRED else SensorEvent.VALUES_OK

    /**
     * LOCATIONS_LOST and SEARCHING count as disconnected even though the GPS connection may be up.
     */
    override fun isConnected(event: SensorEvent) = when (event) {
        SensorEvent.VALUES_POOR, SensorEvent.VALUES_AVERAGE, SensorEvent.VALUES_OK -> true
        else -> false
    }

    companion object {
        private val log = LoggerFactory.getLogger("GpsEventsSource")
    }

    override fun observeEvents(): Flowable<SensorEvent> {
        // The indoor check is redone for each sport emission, so switching sports changes the
        // event stream.
        return selectedSportInteractor.observeSport().l1 {
            when {
                it.isIndoor -> Flowable.just(SensorEvent.NOT_REQUIRED)
                else -> watchGpsAndValues()
            }
        }
    }
}
