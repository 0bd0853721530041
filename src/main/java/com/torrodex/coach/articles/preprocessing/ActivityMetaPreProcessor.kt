/*
 * Loads session data for an activity once, caches it and routes it to the coaching engine or the
 * activity processor. observeData checks the cache when it is subscribed. On a miss, startLoading
 * runs, and the result is read back from currentData or loadError after loadingState returns to
 * false. After a successful load, the status stream starts the countdown on PRE_START_CHECKS_OK
 * and calls release on STOPPED or CANCELLED. release empties the cache and the stored error, so
 * the next observeData loads again.
 */
package com.torrodex.coach.articles.preprocessing

import com.torrodex.coach.articles.activity.ActivityProcessor
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.activitysync.SyncState
import com.torrodex.coach.articles.coaching5.CoachingEngine
import com.torrodex.coach.articles.sources3.CountdownSource
import com.torrodex.coach.articles.dashboard11.DashboardSessionDataMapper
import com.torrodex.coach.articles.dashboard11.SessionData
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.storage3.ActivityRecorder
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

internal class ActivityMetaPreProcessor(
    private val bundleFactory: DashboardSessionDataMapper,
    private val activityLoader: ActivityRecorder,
    private val processor: ActivityProcessor,
    private val processorCoached: CoachingEngine,
    private val countdownSource: CountdownSource
) {

    /**
     * Holds the load subscription and the status subscription from subscribeCountdown; release
     * clears both.
     */
    private val loadingDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the countdown-state subscription; it is cleared on START or on release.
     */
    private val countdownDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Result of the last successful load; null before it and after release.
     */
    private val currentData: AtomicReference<SessionData> = AtomicReference()
    /**
     * A later successful load does not clear this; only release does, and resolveCurrentData
     * prefers data anyway.
     */
    private val loadError: AtomicReference<Throwable> = AtomicReference()
    /**
     * True while a load runs; it starts false and both stopLoading and release set it back to
     * false.
     */
    private val loadingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @Synchronized
    private fun startLoading() {
        // A call during a running load returns here, so concurrent observeData subscribers share
        // one load; @Synchronized makes this check and the set below one step.
        if (loadingState.F1() == true) {
            logger.debug("skip running because it's in loading state")
            return
        }
        logger.info("start loading!")
        loadingState.onNext(true)

        val single = activityLoader
            .loadActivity()
            .y { activity -> bundleFactory.loadSessionData(activity) }
            .P(bundleFactory.loadSessionData(null))

        // Data with trainingData goes to the coaching engine, other data to processor.saveData;
        // both run before stopLoading drops the flag.
        loadingDisposables.add(single.Z({ data ->
            if (data.trainingData != null) {
                processorCoached.submitData(data)
            } else {
                processor.saveData(data)
            }
            stopLoading(data, null)
            // Status is listened to only after a successful load.
            subscribeCountdown()
        }, { e -> stopLoading(null, e) }))
    }

    private fun subscribeCountdown() {
        loadingDisposables.add(
            processor
                .observeStatus()
                .K()
                .U { status -> handleStatus(status) }
                .c1()
        )
    }

    @Synchronized
    private fun stopLoading(data: SessionData?, e: Throwable?) {
        logger.info("stop loading with {}, {}", data, e)
        if (data != null) {
            // Stored before the flag drops, so a caller that resumes on false finds the data in
            // currentData.
            currentData.set(data)
        }
        if (e != null) {
            loadError.set(e)
        }
        loadingState.onNext(false)
    }

    private fun loadingCompletion(): Completable {
        // The predicate accepts only false; loadAndCombine sets the flag to true before this chain
        // is subscribed.
        return loadingState
            .g0 { flag -> !flag }
            .i0()
            .J()
    }

    private fun deferCurrentData(call: Callable<Single<SessionData>>): Single<SessionData> {
        // Single.defer moves the cache check to subscription time, so a Single built before the
        // load ends still sees its result.
        return Single.defer { resolveCurrentData(call) }
    }

    private fun resolveCurrentData(call: Callable<Single<SessionData>>): Single<SessionData> {
        val current: SessionData? = currentData.get()
        logger.trace("check currentData(presented={})", current != null)

        if (current == null) {
            return call.call()
        } else {
            return Single.just(current)
        }
    }

    private fun handleStatus(status: DCActivityStatus) {
        when (status) {
            DCActivityStatus.PRE_START_CHECKS_OK -> {
                logger.info("start countdown")
                countdownSource.start()
                // Clearing on START disposes this very subscription, so the countdown is followed
                // only until it starts; errors are only logged.
                countdownDisposables.add(countdownSource.observeState().e1(
                    { countdown ->
                        if (countdown.state == SyncState.START) {
                            countdownDisposables.clear()
                        }
                    },
                    { e ->
                        logger.warn("failed to listen countdown")
                    }
                ))
            }

            // release also clears loadingDisposables, which holds the status subscription that
            // delivered this status.
            DCActivityStatus.STOPPED, DCActivityStatus.CANCELLED -> release()

            else -> {
                // nothing
            }
        }
    }

    private fun currentErrorOrFail(): Single<SessionData> {
        // Reached only when the load ended without data: the stored error, or
        // IllegalStateException if no load ran or release wiped it.
        return loadError
            .get()
            ?.let { Single.error(it) }
            ?: Single.error(IllegalStateException("not initialized"))
    }

    private fun loadAndCombine(): Single<SessionData> {
        // Because observeData defers, this runs at subscription, not when observeData is called.
        startLoading()
        // The cache is read again afterwards; data wins over a stored error.
        return loadingCompletion().i(deferCurrentData { currentErrorOrFail() })
    }

    fun observeData(): Single<SessionData> {
        return deferCurrentData { loadAndCombine() }
    }

    @Synchronized
    fun release() {
        logger.info("release")
        loadingDisposables.clear()
        countdownDisposables.clear()
        // With the cache empty, the next observeData starts a fresh load.
        currentData.set(null)
        loadError.set(null)
        loadingState.onNext(false)
    }

    companion object {

        private val logger by lazyLogger("ActivityMetaPreProcessor")
    }
}
