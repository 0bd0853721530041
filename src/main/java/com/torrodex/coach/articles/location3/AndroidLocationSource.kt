/*
 * Wraps a Tracker as a Source that can be switched on and off, forwarding its states and locations
 * into two local subjects that outlive any single activation. setEnabled opens the gate for every
 * control state except STOPPED: the provider is started and three subscriptions are made. One
 * forwards states, one forwards locations, and a third acts as a 15 s watchdog on location
 * updates. Closing the gate stops the provider and puts both subjects back to their initial
 * values.
 */
package com.torrodex.coach.articles.location3

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.contract.Tracker
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.lifecycle2.ActivationDisposable
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.articles.sensor.Source
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class AndroidLocationSource (
        private val provider: Tracker) : Source<DCLocation>(Metric.UNDEFINED, "AndroidLocationSource") {
    private val updateGate = ActivationDisposable()
    /**
     * Seeded with an empty Maybe, so a subscriber gets a value at once, even before any fix.
     */
    private val locations = BehaviorSubject.createDefault(Maybe<DCLocation>(null))
    private val states = BehaviorSubject.create<ResultState>()

    override fun stateFlow(): Flowable<ResultState> = states.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun resultFlow(): Flowable<Maybe<DCLocation>> = locations.toFlowable(BackpressureStrategy.LATEST)

    override fun release() = logger.warn("non releasable source, its subjects infinite")

    override fun setEnabled(enable: SourceControlState) {
        updateGate.setActivated(enable != SourceControlState.STOPPED, {
            provider.start()
            val disposable = CompositeDisposable()
            // Last state seen from the provider; null until the first one arrives, which the
            // watchdog checks.
            val state = AtomicReference<ResultState>()
            disposable.add(provider.listenStates()
                .doOnNext { state.set(it) }
                .subscribe { states.onNext(it) })
            disposable.add(provider.listenLocations().subscribe { locations.onNext(it) })
            // Every new location re-emits the last known state and restarts the 15 s timeout
            disposable.add(provider.listenLocations().doOnNext {
                if (state.get() != null) {
                    states.onNext(state.get())
                }
            }.switchMapSingle { Single.timer(15, TimeUnit.SECONDS) }.subscribe {
                // With no state emitted yet, the timeout does nothing, not even clearing the
                // location.
                if (!states.hasValue()) {
                    return@subscribe
                }
                logger.info("timeout of locations. State was {}", state)

                // Only a connected state is downgraded; other states are left as they are.
                if (states.value?.isConnected == true) {
                    states.onNext(ResultState.withConnection(Connection.CONNECTING))
                }
                locations.onNext(Maybe(null))
            })
            // The three subscriptions are returned together so the gate holds them as one
            // disposable.
            disposable
        }, { resetState() })
    }

    private fun resetState() {
        provider.stop()
        states.onNext(ResultState.initialState())
        locations.onNext(Maybe(null))
    }
}
