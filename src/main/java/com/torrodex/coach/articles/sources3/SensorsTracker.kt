package com.torrodex.coach.articles.sources3

import com.torrodex.coach.articles.gps.GpsEventsSource
import com.torrodex.coach.articles.gps.SensorEvent
import com.torrodex.coach.articles.heartrate.HrEventsSource
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager
import com.torrodex.coach.articles.s21.a0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.articles.y21.b

class SensorsTracker(
    private val tracker: ComputedSourceManager,
    hrEventsSource: HrEventsSource,
    gpsEventsSource: GpsEventsSource,
    private val processorThread: a0,
) {
    /**
     * Both sensors report through publishError, so a listener set later still receives their
     * errors.
     */
    private val hrSensor = SensorStateSource(hrEventsSource).withErrorListener { error, place -> publishError(error, place) }
    private val gpsSensor = SensorStateSource(gpsEventsSource).withErrorListener { error, place -> publishError(error, place) }
    /**
     * While null, sensor errors are dropped.
     */
    private var errorListener: b<Throwable, String>? = null
    private fun publishError(e: Throwable, phase: String) {
        try {
            errorListener?.a(e, phase)
        } catch (ex: Exception) {
            throw RuntimeException("can't publish error", ex)
        }
    }

    /**
     * Only heart-rate tracking is toggled here.
     */
    fun setTrackingEnabled(enabled: Boolean) = tracker.setHeartRateEnabled(enabled)

    fun observeGpsConnected() : i<Boolean> = gpsSensor.observeSensorMeaning()
    fun observeHrConnected(): i<Boolean> = hrSensor.observeSensorMeaning()
    fun observeGpsEvents(): i<SensorEvent> = gpsSensor.events()
    fun observeHrEvents(): i<HrSensorEvent> = hrSensor.events()
    fun observeTrackerState(): i<ResultState> = tracker.observeAllLocations()

    /**
     * Drops the last events; readers then see each source's default state for its subscription
     * status.
     */
    fun clearSensors() {
        hrSensor.clear()
        gpsSensor.clear()
    }

    /**
     * Stops the tracker's sources only; sensor observers stay subscribed until stopObservers.
     */
    fun pauseTracking() {
        tracker.stopAllSources()
    }

    fun setErrorListener(errorListener: b<Throwable, String>?) { this.errorListener = errorListener }

    /**
     * Both sensors share one processing thread, and repeated calls do not resubscribe.
     */
    fun startObservers() {
        hrSensor.startObserving(processorThread)
        gpsSensor.startObserving(processorThread)
    }

    fun stopObservers() {
        hrSensor.stopObserving()
        gpsSensor.stopObserving()
    }
}
