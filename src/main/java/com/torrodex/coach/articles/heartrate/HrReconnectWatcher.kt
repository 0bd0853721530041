/*
 * Watches the tracker's heart-rate connection states and flags a sensor that stays connecting.
 * Each CONNECTING state starts a five-minute LoggingTimer chained to a PermissionDefaults value,
 * and every other state aborts that timer. The timer writes its messages to the BLE export log
 * under HrReconnectWatcher.
 */
package com.torrodex.coach.articles.heartrate

import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.TypePermissions
import com.torrodex.coach.articles.export.LogMessage
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager
import com.torrodex.coach.articles.pagination.PermissionDefaults
import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.articles.tracking.LoggingTimer
import java.util.concurrent.TimeUnit

class HrReconnectWatcher(private val tracker: ComputedSourceManager, loggingGateway: TypePermissions) {

	fun watchBluetoothReconnect(): Flowable<PermissionDefaults> =
		tracker.observeHeartRate().o1 { state ->
			if (state.connection == Connection.CONNECTING) {
				reconnectTimer.start().g(Maybe.just(PermissionDefaults))
			} else {
				reconnectTimer.abort()
				Maybe.D()
			}
		}

	/**
	 * Časovač pro sledování dlouhého nebo nekonečného připojování senzoru HR.
	 */
	private val reconnectTimer = LoggingTimer("RECONNECT", 5, TimeUnit.MINUTES)

	/**
	 * The sink is set here because loggingGateway is a plain constructor parameter, reachable only
	 * during construction.
	 */
	init {
		reconnectTimer.logSink = { msg: String -> logReconnect(loggingGateway, msg) }
	}

	private companion object {
		fun logReconnect(loggingGateway: TypePermissions, message: String) = loggingGateway.recordStatus(
			ExportService.ExportType.BLE, LogMessage(
				"HrReconnectWatcher", message
			)
		)
	}
}
