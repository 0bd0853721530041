/*
 * Keeps one chosen heart-rate sensor (name and MAC address) and two auto-connect flags in a
 * private SharedPreferences file, and mirrors them as a DcHrSensorState stream. Every write goes
 * through the change extension, which applies the edit and then pushes a newly composed state into
 * a BehaviorSubject. That way, observeSensor subscribers get the current state at once and then
 * each later change. A sensor counts as present only when a MAC address is stored, and the name
 * may be absent.
 */
package com.torrodex.coach.data.preferences

import android.content.Context
import android.content.SharedPreferences
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class PreferredSensor @Inject constructor(
    context: Context,
    private val bleLogging: BleLoggingGatewayApi
) : DCPreferredSensor {

    private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    /**
     * Must stay declared after prefs, because its seed value is composed from the preferences
     * during construction.
     */
    private val results = BehaviorSubject.createDefault(compose())

    private val savedName: String?
        get() = prefs.getString(KEY_NAME, null)

    private val savedMacAddress: String?
        get() = prefs.getString(KEY_MAC, null)

    override fun exists(): Boolean {
        return savedMacAddress != null
    }

    override fun getSensor(): HrSensor? {
        // The name may be null; only a missing MAC makes the result null.
        return savedMacAddress?.let { HrSensor(savedName, it) }
    }

    override fun set(name: String, macAddress: String) {
        keepSensor(name, macAddress)
    }

    override fun forget() {
        keepSensor(null, null)
    }

    override fun isAutoConnectEnabled(): Boolean {
        return prefs.getBoolean(KEY_AUTO_CONNECT, false)
    }

    override fun isSessionAutoConnectEnabled(): Boolean {
        return prefs.getBoolean(KEY_SESSION_AUTO_CONNECT, false)
    }

    override fun setAutoConnectEnabled(enabled: Boolean) {
        bleLogging.writeLine(TAG) { "set auto_connect = $enabled" }
        prefs.change { putBoolean(KEY_AUTO_CONNECT, enabled) }
    }

    override fun setSessionAutoConnectEnabled(enabled: Boolean) {
        bleLogging.writeLine(TAG) { "set auto_connect during this session = $enabled" }
        prefs.change { putBoolean(KEY_SESSION_AUTO_CONNECT, enabled) }
    }

    override fun observeSensor(): Flowable<DcHrSensorState> {
        // LATEST keeps only the newest state for a slow consumer. distinctUntilChanged drops a
        // state equal, by its equals, to the one before, for example when set is called twice with
        // the same values.
        return results.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Choosing a sensor switches both auto-connect flags on and forgetting switches them off, all
     * in one edit; putString with null removes the key, so exists() turns false after forget.
     */
    private fun keepSensor(name: String?, macAddress: String?) {
        return prefs.change {
            putString(KEY_NAME, name)
            putString(KEY_MAC, macAddress)
            putBoolean(KEY_AUTO_CONNECT, macAddress != null)
            putBoolean(KEY_SESSION_AUTO_CONNECT, macAddress != null)
        }
    }

    // Applies the edits and publishes the resulting sensor state
    private inline fun SharedPreferences.change(body: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        body(editor)
        editor.apply()
        // apply() updates the in-memory values at once even though the disk write comes later, so
        // compose() here already reads the new values.
        results.onNext(compose())
    }

    private fun compose(): DcHrSensorState {
        return getSensor()?.let { DcHrSensorState.fromSensor(it, isAutoConnectEnabled(), isSessionAutoConnectEnabled()) } ?: DcHrSensorState.EMPTY
    }

    class Provider @Inject constructor(sensor: PreferredSensor) : DIProvider<PreferredSensor>(sensor)

    companion object {
        private const val FILE_NAME = "SENSOR"
        private const val KEY_NAME = "SENSOR_NAME"
        private const val KEY_MAC = "SENSOR_MAC_ADDRESS"
        private const val KEY_AUTO_CONNECT = "SENSOR_AUTO_CONNECT"
        private const val KEY_SESSION_AUTO_CONNECT = "SENSOR_SESSION_AUTO_CONNECT"

        private const val TAG = "PreferredSensor"
    }

}
