/*
 * Stores one preferred heart-rate sensor (name and MAC address) plus two auto-connect flags. It
 * publishes their combined DcHrSensorState through a BehaviorSubject. A sensor counts as saved
 * exactly when a MAC address is stored; the name may be null. Every write path edits storage first
 * and then pushes a state rebuilt from storage. Observers receive the latest state with duplicates
 * removed. The auto-connect setters record a BLE log message through loggingGateway before
 * writing.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.TypePermissions
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.export.LogMessage
import com.torrodex.coach.articles.prefs.PreferenceStore
import com.torrodex.coach.domain.entities.sensor.HrSensor
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SensorPreferences(
    private val loggingGateway: TypePermissions,
    context: Context
) : PreferenceStore("SENSOR", context), RecordingControl {

    /**
     * The subject is created during construction, so it is seeded from whatever is already stored.
     * sensor and the flags are plain getters, so they work at this point.
     */
    private val sensorSubject: BehaviorSubject<DcHrSensorState> = BehaviorSubject.createDefault(
        currentSensorState()
    )

    /**
     * This is null when no MAC address is stored, whatever name is saved.
     */
    override val sensor: HrSensor?
        get() = readSavedMacAddress()?.let {
            HrSensor(
                name = readSavedName(),
                address = it
            )
        }

    /**
     * With no saved sensor the result is EMPTY, and the two flags are ignored.
     */
    private fun currentSensorState(): DcHrSensorState {
        return sensor?.let {
            DcHrSensorState.fromSensor(
                it,
                isAutoConnect,
                isSessionAutoConnect
            )
        } ?: DcHrSensorState.EMPTY
    }

    override fun observeSensor(): Flowable<DcHrSensorState> = sensorSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .distinctUntilChanged()

    override val isAutoConnect: Boolean
        get() = preferences.getBoolean(SENSOR_AUTO_CONNECT, false)

    override val isSessionAutoConnect: Boolean
        get() = preferences.getBoolean(SENSOR_SESSION_AUTO_CONNECT, false)

    /**
     * Saving a sensor also switches both auto-connect flags on, through writeSensor.
     */
    override fun setSensor(
        name: String,
        macAddress: String
    ) {
        writeSensor(name, macAddress)
    }

    /**
     * The log entry is recorded before the value is written.
     */
    override fun setSessionAutoConnect(sessionAutoConnect: Boolean) {
        loggingGateway.recordStatus(
            exportType = ExportService.ExportType.BLE,
            message = LogMessage(
                tag = "PreferredSensor",
                message = "set auto_connect during this session = $sessionAutoConnect"
            )
        )
        writeSessionAutoConnect(sessionAutoConnect)
    }

    override fun setAutoConnect(autoConnect: Boolean) {
        loggingGateway.recordStatus(
            exportType = ExportService.ExportType.BLE,
            message = LogMessage(
                tag = "PreferredSensor",
                message = "set auto_connect = $autoConnect"
            )
        )
        writeAutoConnect(autoConnect)
    }

    override fun hasSensor(): Boolean {
        return readSavedMacAddress() != null
    }

    /**
     * Writing nulls removes both keys and sets both flags to false, so observers then receive
     * EMPTY.
     */
    override fun forgetSensor() {
        writeSensor(null, null)
    }

    private fun writeSensor(name: String?, macAddress: String?) {
        preferences.edit {
            putString(SENSOR_NAME, name)
            putString(SENSOR_MAC_ADDRESS, macAddress)
            // Both flags follow whether an address is present and overwrite earlier choices. For
            // example, a new address makes both flags true, even if auto-connect had been turned
            // off.
            putBoolean(SENSOR_AUTO_CONNECT, macAddress != null)
            putBoolean(SENSOR_SESSION_AUTO_CONNECT, macAddress != null)
        }
        // This emits after the edit, so the rebuilt state reflects the values just written.
        sensorSubject.onNext(currentSensorState())
    }

    private fun writeAutoConnect(value: Boolean) {
        preferences.edit {
            putBoolean(SENSOR_AUTO_CONNECT, value)
        }
        // The full state is re-read rather than patched, so the name and address stay consistent
        // with storage.
        sensorSubject.onNext(currentSensorState())
    }

    private fun writeSessionAutoConnect(value: Boolean) {
        preferences.edit {
            putBoolean(SENSOR_SESSION_AUTO_CONNECT, value)
        }
        sensorSubject.onNext(currentSensorState())
    }

    private fun readSavedMacAddress(): String? = preferences.getString(SENSOR_MAC_ADDRESS, null)
    private fun readSavedName(): String? = preferences.getString(SENSOR_NAME, null)

    companion object {
        private const val SENSOR_NAME = "SENSOR_NAME"
        private const val SENSOR_MAC_ADDRESS = "SENSOR_MAC_ADDRESS"
        private const val SENSOR_AUTO_CONNECT = "SENSOR_AUTO_CONNECT"
        private const val SENSOR_SESSION_AUTO_CONNECT = "SENSOR_SESSION_AUTO_CONNECT"
    }
}
