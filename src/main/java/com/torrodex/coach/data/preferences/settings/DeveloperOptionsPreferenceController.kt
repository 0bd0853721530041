/*
 * Stores two developer toggles, GPX and BLE_HR, in the "developer_options" file and lets callers
 * observe them. Each toggle has its own BehaviorSubject that carries only a value-less Signal. A
 * write stores the Boolean and then fires the signal. The observer turns each signal into a fresh
 * read of the preference, so what it emits always comes from storage.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.DeveloperOptionsGatewayApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor

@InjectConstructor
class DeveloperOptionsPreferenceController(context: Context) : AbstractPreferenceController(fileName, context), DeveloperOptionsGatewayApi {

    companion object {
        private const val fileName = "developer_options"
    }

    /**
     * Each key pairs its preference name with the value read when nothing is stored. Both keys
     * default to true.
     */
    enum class Key(
        val preferenceName: String,
        val byDefault: Boolean
    ) {
        GPX("developer_options::gpx", byDefault = true),
        BLE_HR("developer_options::ble_hr", byDefault = true)
    }

    /**
     * Signal is sent in place of the value. Both subjects start with it, so a new subscriber gets
     * one read straight away.
     */
    private object Signal
    private val gpxSubject: BehaviorSubject<Signal> = BehaviorSubject.createDefault(Signal)
    private val bleSubject: BehaviorSubject<Signal> = BehaviorSubject.createDefault(Signal)

    private fun getSubject(key: Key) = when (key) {
        Key.GPX -> gpxSubject
        Key.BLE_HR -> bleSubject
    }

    override fun observeGpx() = observe(Key.GPX)
    override fun observeBleHr() = observe(Key.BLE_HR)

    override fun changeGpx(enabled: Boolean) = change(Key.GPX, enabled)
    override fun changeBleHr(enabled: Boolean) = change(Key.BLE_HR, enabled)

    /**
     * The value is read inside map when the signal is handled, not when it was sent. There is no
     * distinctUntilChanged here, so writing the same value twice emits it twice.
     */
    private fun observe(key: Key): Flowable<Boolean> {
        return getSubject(key)
            .toFlowable(BackpressureStrategy.LATEST)
            .map { sharedPreferences.getBoolean(key.preferenceName, key.byDefault) }
    }

    /**
     * Nothing is written until the returned Completable is subscribed. The signal follows apply(),
     * whose in-memory update lets the next read in observe see the new value.
     */
    private fun change(key: Key, value: Boolean): Completable {
        return Completable.fromAction {
            val editor = sharedPreferences.edit()
            editor.putBoolean(key.preferenceName, value)
            editor.apply()
            getSubject(key).onNext(Signal)
        }
    }

    @InjectConstructor
    class Provider(
        controller: DeveloperOptionsPreferenceController
    ) : DIProvider<DeveloperOptionsPreferenceController>(controller)
}
