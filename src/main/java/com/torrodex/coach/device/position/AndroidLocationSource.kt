/*
 * Turns a LocationProviderApi into a Source of DCLocation values. setEnabled starts the provider
 * and forwards its states and locations into two BehaviorSubjects, which rawStates and rawValues
 * expose as latest-only Flowables. A watchdog restarts a 15-second timer on each location. If the
 * timer fires, an OK state drops to CONNECTING and the value is cleared. Stopping runs the
 * deactivation path, which stops the provider and resets both subjects. The subjects are never
 * completed, so release does nothing.
 */
package com.torrodex.coach.device.position

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.gateways.LocationProviderApi
import com.torrodex.coach.domain.tracking.ActivatedDisposable
import com.torrodex.coach.domain.tracking.source.Connection
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import com.torrodex.coach.domain.tracking.source.SourceControlState

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import toothpick.InjectConstructor

/**
 * @see DCLocation
 */
@InjectConstructor
class AndroidLocationSource(private val provider: LocationProviderApi) :
    Source<DCLocation>(Metric.UNDEFINED, "AndroidLocationSource") {

    private val disposable: ActivatedDisposable = ActivatedDisposable()

    /**
     * Seeded with an empty wrapper, so a subscriber gets a value before any location arrives.
     */
    private val values: BehaviorSubject<PrimitiveWrapper<DCLocation>> =
        BehaviorSubject.createDefault(PrimitiveWrapper.empty())
    /**
     * Has no default, so hasValue stays false until the provider emits its first state; the
     * timeout handler relies on that.
     */
    private val states: BehaviorSubject<ResultState> = BehaviorSubject.create()

    override fun rawValues(): Flowable<PrimitiveWrapper<DCLocation>> =
        values.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Drops repeated equal states, such as the last state that is re-sent on every location.
     */
    override fun rawStates(): Flowable<ResultState> =
        states.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun getMandatorySensors() = listOf(MeasureSensor.GPS)

    override fun release() {
        log.warn("non releasable source, its subjects infinite")
    }

    override fun setEnabled(enable: SourceControlState) {
        // Every state other than STOPPED counts as enabled.
        disposable.setEnabled(enable != SourceControlState.STOPPED, object : ActivatedDisposable.Activator {

            override fun activate(): Disposable {
                provider.start()
                val disposables = CompositeDisposable()
                // Holds the last state the provider reported, shared by the state subscription and
                // the watchdog; it is null until the first state.
                val actualState: AtomicReference<ResultState> = AtomicReference()

                disposables += provider.listenStates().doOnNext { actualState.set(it) }.subscribe(states::onNext)
                disposables += provider.listenLocations().subscribe(values::onNext)
                // Each location first re-sends the last provider state, which restores it after a
                // timeout forced CONNECTING. switchMapSingle then cancels the pending timer and
                // starts a new one, so the block below runs only after 15 s with no location.
                disposables += provider.listenLocations()
                    .doOnNext { if(actualState.get() != null) states.onNext(actualState.get()) }
                    .switchMapSingle { Single.timer(15L, TimeUnit.SECONDS) }.subscribe {
                        // after 15s without location, fall back to the "connecting" state
                        if (!states.hasValue()) {
                            return@subscribe
                        }
                        log.info("timeout of locations. State was {}", actualState)
                        states.value.let {
                            // Only an OK state is downgraded; an error state is left as it is.
                            if (it?.isOk == true) {
                                states.onNext(ResultState.connectionState(Connection.CONNECTING))
                            }
                        }
                        // Clears the value so consumers do not keep using a stale fix.
                        values.onNext(PrimitiveWrapper.empty())
                    }

                return disposables
            }


        }, Runnable {
            // Deactivation stops the provider and returns both subjects to their initial values
            // for the next activation.
            provider.stop()
            states.onNext(ResultState.initialState())
            values.onNext(PrimitiveWrapper.empty())
        })
    }

    @InjectConstructor
    class Provider(it: AndroidLocationSource) : DIProvider<AndroidLocationSource>(it)
}
