/*
 * Keeps two developer switches, GPX and BLE heart rate, as booleans that default to true, and
 * exposes each as a Flowable of its current value. Each key has its own BehaviorSubject. change
 * writes the preference and then pushes Signal into that subject, and observe turns every signal
 * into a fresh read. Only writes made through this instance notify its observers, and writing an
 * unchanged value still emits.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import androidx.core.content.edit

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.DeveloperOptionsGatewayApi

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class DeveloperOptionsPreferenceController @Inject constructor(
    context: Context
) : AbstractPreferenceController(
    fileName,
    context
), DeveloperOptionsGatewayApi {

    /**
     * Seeded with Signal so each new subscriber reads the stored value at once.
     */
    private val gpxSubject: BehaviorSubject<Any> = BehaviorSubject.createDefault(Signal)
    private val bleSubject: BehaviorSubject<Any> = BehaviorSubject.createDefault(Signal)

    override fun observeGpx(): Flowable<Boolean> = Key.GPX.observe()
    override fun observeBleHr(): Flowable<Boolean> = Key.BLE_HR.observe()

    override fun changeGpx(enabled: Boolean): Completable = Key.GPX.change(enabled)
    override fun changeBleHr(enabled: Boolean): Completable = Key.BLE_HR.change(enabled)

    private fun Key.observe(): Flowable<Boolean> {
        return getSubject().toFlowable(BackpressureStrategy.LATEST)
            .map {
                sharedPreferences.getBoolean(preferenceName, byDefault)
            }
    }

    private fun Key.change(value: Boolean): Completable {
        // Nothing is written until the Completable is subscribed. The write reaches the in-memory
        // preferences before onNext, so the re-read sees the new value.
        return Completable.fromAction {
            sharedPreferences.edit {
                putBoolean(preferenceName, value)
            }
            getSubject().onNext(Signal)
        }
    }

    private fun Key.getSubject() = when (this) {
        Key.BLE_HR -> bleSubject
        Key.GPX -> gpxSubject
    }

    enum class Key(val preferenceName: String, val byDefault: Boolean) {
        GPX("developer_options::gpx", true),
        BLE_HR("developer_options::ble_hr", true)
    }

    class Provider @Inject constructor(instance: DeveloperOptionsPreferenceController) : DIProvider<DeveloperOptionsPreferenceController>(instance)

    companion object {
        private const val fileName = "developer_options"

        // Value pushed into the subjects to make observers re-read the preference
        private object Signal
    }
}
