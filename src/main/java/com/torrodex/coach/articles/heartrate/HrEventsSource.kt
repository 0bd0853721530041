/*
 * Turns the preferred sensor's readiness and the tracker's heart-rate connection states into a
 * stream of HrSensorEvent values. While the sensor is not ready, the stream gives
 * DISABLED_BY_USER_SETTINGS. Once it is ready, each new connection state is paired with the state
 * before it and mapped by mapSourceState. Connected states lead to raw heart-rate readings, which
 * MaxHrCheck rates against the user's maximum. Each stream() call owns its own 15-second lost-HR
 * timer and its own last-state holder, so separate subscriptions never share them.
 */
package com.torrodex.coach.articles.heartrate

import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent

import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.SensorScanner
import com.torrodex.coach.articles.contract.TypePermissions
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.export.LogMessage
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager
import com.torrodex.coach.domain.Metric
import io.reactivex.Flowable
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sources3.SensorSource
import com.torrodex.coach.articles.tracking.LoggingTimer
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class HrEventsSource(private val tracker: ComputedSourceManager,
                     private val userProfileEntry: UserProfileCache,
                     private val preferredSensor: RecordingControl,
                     private val bluetoothGateway: SensorScanner,
                     private val loggingGateway: TypePermissions
) : SensorSource<HrSensorEvent> {

	override fun lastStatus(): MeasureSensor {
		return MeasureSensor.HR
	}

	override fun toState(connected: Boolean): HrSensorEvent {
		val notConnectedButEnabled = !connected && preferredSensor.isSensorEnabled() && preferredSensor.isSensorSelected()
		return if (notConnectedButEnabled) {
			HrSensorEvent.VALUE_OK
		} else {
			HrSensorEvent.DISABLED_BY_USER_SETTINGS
		}
	}

	/**
	 * These are exactly the events the CONNECTED branch of mapSourceState produces; every other
	 * event, including SENSOR_SEARCHING, counts as disconnected.
	 */
	override fun isConnected(event: HrSensorEvent) = when (event) {
		HrSensorEvent.VALUE_OK,
		HrSensorEvent.VALUE_OVER_MAX,
		HrSensorEvent.NO_VALUES -> true
		else -> false
	}

	override fun stream(): Flowable<HrSensorEvent> {
		// The timer's messages go to the BLE export log through logBleMessage.
		val reconnectTimer = LoggingTimer("LOST_HR", 15, TimeUnit.SECONDS)
			.also { it.logSink = { message -> logBleMessage(message) } }
		// Starts at ResultState.initial(), so the very first state already has a predecessor to
		// compare with.
		val lastState = AtomicReference(ResultState.initial())
		return preferredSensor.observeSensor()
			.l1 { sensor ->
				logger.debug("1. observer sensor: {}", sensor)
				if (sensor.isReady) {
					// getAndSet stores the new state and returns the old one, giving
					// mapSourceState the previous/current pair in arrival order.
					tracker.observeHeartRate().l1 { current ->
						lastState.getAndSet(current).let { previous ->
							mapSourceState(previous, current, reconnectTimer)
						}
					}
				} else {
					// Aborted here so a timer started under a ready sensor does not keep running
					// once the sensor is no longer ready.
					reconnectTimer.abort()
					Flowable.just(HrSensorEvent.DISABLED_BY_USER_SETTINGS)
				}
			}
			.U(EventPublisher)
	}

	/**
	 * Joins current heart-rate readings with the user profile using MaxHrCheck, turning each
	 * reading into VALUE_OK or VALUE_OVER_MAX.
	 */
	private fun handleConnectedValues(): Flowable<HrSensorEvent> = tracker.observeRawSource(Metric.HEART_RATE_CURRENT)
		.H1(userProfileEntry.observeUser(), MaxHrCheck)
		.K()

	private fun mapSourceState(previous: ResultState, current: ResultState, timer: LoggingTimer): Flowable<HrSensorEvent> {
		logger.debug("2. observe source state: {}", current)
		// Aborting on every state means the timer runs only while the latest state is a CONNECTING
		// that followed CONNECTED.
		timer.abort()
		// Availability is checked before connection, so a CONNECTED state with NOT_AVAILABLE still
		// yields a settings event.
		return when {
			current.availability == Availability.NOT_AVAILABLE -> {
				// An active Bluetooth scan points to location settings rather than Bluetooth
				// settings.
				val state = if (bluetoothGateway.isScanning) {
					HrSensorEvent.CHECK_SETTINGS_LOCATION
				} else {
					HrSensorEvent.CHECK_SETTINGS_BLUETOOTH
				}
				Flowable.just(state)
			}
			current.availability == Availability.NO_PERMISSION -> Flowable.just(HrSensorEvent.CHECK_PERMISSION)

			current.connection == Connection.CONNECTED -> handleConnectedValues().b1(HrSensorEvent.NO_VALUES)

			// Only a drop from CONNECTED to CONNECTING starts the timer; searching after any other
			// state, such as the initial one, just reports SENSOR_SEARCHING.
			current.connection == Connection.CONNECTING ->
				if (previous.connection == Connection.CONNECTED) timer.start().f(Flowable.just(HrSensorEvent.SENSOR_SEARCHING))
				else Flowable.just(HrSensorEvent.SENSOR_SEARCHING)

			current.connection == Connection.NO_PERMISSION -> Flowable.just(HrSensorEvent.CHECK_PERMISSION)
			else -> Flowable.just(HrSensorEvent.TRY_RECONNECT)
		}
	}

	companion object {
		internal val logger: Logger = LoggerFactory.getLogger("HrEventsSource")
	}

	private fun logBleMessage(message: String) = loggingGateway.recordStatus(ExportService.ExportType.BLE, LogMessage("HrEventsSource", message))
}
