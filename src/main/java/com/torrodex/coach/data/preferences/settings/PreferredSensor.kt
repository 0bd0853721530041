/*
 * Persists one preferred heart-rate sensor, as a name and MAC address, plus two auto-connect
 * flags, and publishes their combined state as a stream. Every write goes through change, which
 * edits the preferences and then pushes a freshly composed DcHrSensorState into a BehaviorSubject
 * that observeSensor exposes. The MAC address alone decides whether a sensor exists: without it,
 * reads give null and the stream carries DcHrSensorState.EMPTY whatever the flags hold.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import android.content.SharedPreferences
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor

@Suppress("EXPERIMENTAL_API_USAGE")
@InjectConstructor
class PreferredSensor(context: Context, private val bleLogging: BleLoggingGatewayApi) : AbstractPreferenceController(FILE_NAME, context),
    DCPreferredSensor {
    companion object {
        private const val FILE_NAME = "SENSOR"
        private const val KEY_NAME = "SENSOR_NAME"
        private const val KEY_MAC = "SENSOR_MAC_ADDRESS"
        private const val KEY_AUTO_CONNECT = "SENSOR_AUTO_CONNECT"
        private const val KEY_SESSION_AUTO_CONNECT = "SENSOR_SESSION_AUTO_CONNECT"
    }

    /**
     * Seeded from stored values at construction, so a new subscriber gets the current state at
     * once; only writes made through change update it.
     */
    private val results = BehaviorSubject.createDefault(compose())

    private val name get() = sharedPreferences.getString(KEY_NAME, null)
    private val macAddress get() = sharedPreferences.getString(KEY_MAC, null)

    override fun exists() = macAddress != null
    /**
     * The name may be null while the MAC is set; the sensor is built anyway.
     */
    override fun getSensor() = macAddress?.let { mac -> HrSensor(name, mac) }

    override fun set(name: String, macAddress: String) { keepSensor(name, macAddress) }
    override fun forget() { keepSensor(null, null) }

    override fun isAutoConnectEnabled(): Boolean = sharedPreferences.getBoolean(KEY_AUTO_CONNECT, false)
    override fun isSessionAutoConnectEnabled(): Boolean = sharedPreferences.getBoolean(KEY_SESSION_AUTO_CONNECT, false)

    override fun setAutoConnectEnabled(enabled: Boolean) {
        bleLogging.writeLine("PreferredSensor", object : BleLoggingGatewayApi.MessageProvider {
            override fun getMessage() = "set auto_connect = $enabled"
        })
        change(sharedPreferences) { it.putBoolean(KEY_AUTO_CONNECT, enabled) }
    }

    override fun setSessionAutoConnectEnabled(enabled: Boolean) {
        bleLogging.writeLine("PreferredSensor", object : BleLoggingGatewayApi.MessageProvider {
            override fun getMessage() = "set auto_connect during this session = $enabled"
        })
        change(sharedPreferences) { it.putBoolean(KEY_SESSION_AUTO_CONNECT, enabled) }
    }

    /**
     * LATEST keeps only the newest state for slow consumers, and distinctUntilChanged drops a
     * state equal to the previous one, such as after rewriting an unchanged flag.
     */
    override fun observeSensor(): Flowable<DcHrSensorState> = results.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Saving a sensor turns both auto-connect flags on and forgetting turns both off; forget
     * passes null to putString, which removes those keys.
     */
    private fun keepSensor(name: String?, macAddress: String?) {
        change(sharedPreferences) {
            it.run {
                putString(KEY_NAME, name)
                putString(KEY_MAC, macAddress)
                putBoolean(KEY_AUTO_CONNECT, macAddress != null)
                putBoolean(KEY_SESSION_AUTO_CONNECT, macAddress != null)
            }
        }
    }

    /**
     * Edits first and emits after, so compose reads the new values instead of republishing the old
     * state.
     */
    private fun change(preferences: SharedPreferences, body: (SharedPreferences.Editor) -> Unit) {
        preferences.edit { body.invoke(this) }
        results.onNext(compose())
    }

    private fun compose(): DcHrSensorState = getSensor()?.let { state ->
        DcHrSensorState.fromSensor(state, isAutoConnectEnabled(), isSessionAutoConnectEnabled())
    } ?: DcHrSensorState.EMPTY

    @InjectConstructor
    class Provider(sensorPreferences: PreferredSensor) : DIProvider<PreferredSensor>(sensorPreferences)
}
