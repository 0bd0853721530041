/*
 * Groups a heart-rate and a GPS event source behind one facade, each wrapped in a
 * SensorStateSource. Errors from both wrappers are forwarded to a single listener that can be
 * replaced. The two sensors are started, stopped and cleared together, on the processor scheduler
 * passed in. Tracking control and tracker state go to the ComputedSourceManager.
 */
package com.torrodex.coach.articles.sources3

import com.torrodex.coach.domain.activity.processing.events.gps.GpsEventsSource
import com.torrodex.coach.articles.gps.SensorEvent
import com.torrodex.coach.domain.activity.processing.events.hr.HrEventsSource
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager
import io.reactivex.Scheduler
import io.reactivex.Flowable
import com.torrodex.coach.articles.sensor.ResultState
import io.reactivex.functions.BiConsumer

class SensorsTracker(
    private val tracker: ComputedSourceManager,
    hrEventsSource: HrEventsSource,
    gpsEventsSource: GpsEventsSource,
    private val processorThread: Scheduler,
) {
    /**
     * Both wrappers route errors through publishError, which reads the field at call time, so a
     * listener set later with setErrorListener still receives them.
     */
    private val hrSensor = SensorStateSource(hrEventsSource).withErrorListener { error, place -> publishError(error, place) }
    private val gpsSensor = SensorStateSource(gpsEventsSource).withErrorListener { error, place -> publishError(error, place) }
    private var errorListener: BiConsumer<Throwable, String>? = null
    /**
     * With no listener set, errors are dropped. An Exception from the listener call is rethrown
     * wrapped with the message "can't publish error".
     */
    private fun publishError(e: Throwable, phase: String) {
        try {
            errorListener?.a(e, phase)
        } catch (ex: Exception) {
            throw RuntimeException("can't publish error", ex)
        }
    }

    /**
     * The enabled flag goes only to the manager's heart-rate switch.
     */
    fun setTrackingEnabled(enabled: Boolean) = tracker.setHeartRateEnabled(enabled)

    fun observeGpsConnected() : Flowable<Boolean> = gpsSensor.observeSensorMeaning()
    fun observeHrConnected(): Flowable<Boolean> = hrSensor.observeSensorMeaning()
    fun observeGpsEvents(): Flowable<SensorEvent> = gpsSensor.events()
    fun observeHrEvents(): Flowable<HrSensorEvent> = hrSensor.events()
    fun observeTrackerState(): Flowable<ResultState> = tracker.observeAllLocations()

    fun clearSensors() {
        hrSensor.clear()
        gpsSensor.clear()
    }

    /**
     * Pausing stops the manager's sources but leaves the sensor observers running; stopObservers
     * is called separately.
     */
    fun pauseTracking() {
        tracker.stopAllSources()
    }

    fun setErrorListener(errorListener: BiConsumer<Throwable, String>?) { this.errorListener = errorListener }

    /**
     * Both wrappers ignore repeat starts, so calling this twice still keeps one subscription each.
     */
    fun startObservers() {
        hrSensor.startObserving(processorThread)
        gpsSensor.startObserving(processorThread)
    }

    /**
     * Stopping also clears the stored events, so the connection flows fall back to each source's
     * toState(false).
     */
    fun stopObservers() {
        hrSensor.stopObserving()
        gpsSensor.stopObserving()
    }
}
