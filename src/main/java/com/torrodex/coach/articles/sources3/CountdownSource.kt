/*
 * Runs a countdown whose start value is the settings level and exposes it as a stream of Countdown
 * values held in a BehaviorSubject, so late subscribers get the latest state. The subject starts
 * in a stopped state of position 0 and DISABLED. start checks the enabled flag, builds a timed
 * stream on the computation scheduler and replaces any earlier subscription. Each position is
 * turned into a state on the main scheduler. stop, completion and errors all publish the stopped
 * state again.
 */
package com.torrodex.coach.articles.sources3

import com.torrodex.coach.articles.activitysync.Countdown
import com.torrodex.coach.articles.activitysync.SyncState
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contract.WorkoutSettings
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.slf4j.LoggerFactory

class CountdownSource(
    private val countdownStateSaver: WorkoutSettings,
    private val schedulers: SchedulersWrapper,
) {

    companion object {
        private val stoppedState = Countdown(0, SyncState.DISABLED)
    }

    /**
     * The identity hash in the logger name gives each instance its own logger, so logs from
     * several instances can be told apart.
     */
    private val logger = LoggerFactory.getLogger("CountdownSource" + System.identityHashCode(this))

    private val disposables = CompositeDisposable()
    private val stateSubject = BehaviorSubject.createDefault<Countdown>(stoppedState)

    /**
     * LATEST backpressure keeps only the newest state for slow consumers.
     */
    fun observeState(): Flowable<Countdown> = stateSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    fun start() {
        // When disabled, the stopped state is republished and no timer is started.
        if (!countdownStateSaver.isEnabled) {
            logger.warn("trying to start, but disabled!")
            stopOnError(null)
            return
        }
        // The level is read once here, so changing it later does not affect a countdown that is
        // already running.
        val totalDuration = countdownStateSaver.level
        // The lambdas compute the level minus the tick count and test that the position is at
        // least -1.
        val countdownObservable = Flowable
            .v0(0, 1, TimeUnit.SECONDS, schedulers.computation)
            .H0()
            .A0 { tickCount -> totalDuration - tickCount }
            .s1 { counterPosition -> counterPosition >= -1 }
            .observeOn(schedulers.main)
        // Clearing first drops any countdown already running, so a second start restarts it
        // instead of running two.
        disposables.clear()
        // The three lambdas publish each position, log and stop on an error, and reset.
        disposables.add(
            countdownObservable.f1({ publishState(it) }, { throwable -> stopOnError(throwable) }, { reset() })
        )
    }

    fun isEnabled() = countdownStateSaver.isEnabled

    fun stop() {
        stateSubject.onNext(stoppedState)
        disposables.clear()
    }

    private fun publishState(counterPosition: Long) {
        // Position -1 maps to START, 0 maps to GO, and any other value, such as 5, maps to
        // IN_PROGRESS. toInt lets the Long be matched against Int literals.
        when (counterPosition.toInt()) {
            -1 -> stateSubject.onNext(Countdown(counterPosition, SyncState.START))
            0 -> stateSubject.onNext(Countdown(counterPosition, SyncState.GO))
            else -> stateSubject.onNext(Countdown(counterPosition, SyncState.IN_PROGRESS))
        }
    }

    private fun reset() {
        stateSubject.onNext(stoppedState)
    }

    private fun stopOnError(error: Throwable?) {
        if (error != null) {
            logger.error("error listening countdown:", error)
        }
        stateSubject.onNext(stoppedState)
    }
}
