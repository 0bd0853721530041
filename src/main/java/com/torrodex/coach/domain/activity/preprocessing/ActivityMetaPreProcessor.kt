/*
 * Loads the stored coached activity once, turns it into a dashboard session bundle and hands it to
 * the coached or the plain processor. The bundle is cached for later initialize calls. A
 * BehaviorSubject flag marks an ongoing load, so concurrent callers wait on one load instead of
 * starting another. After a successful load, status changes from the plain processor drive the
 * work. CREATED starts the initial countdown, which moves the activity to STARTED, and STOPPED or
 * CANCELLED release everything so the next initialize loads again.
 */
package com.torrodex.coach.domain.activity.preprocessing

import com.torrodex.coach.domain.activity.processing.ActivityProcessor
import com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor
import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader
import com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource
import com.torrodex.coach.domain.dashboard.DashboardSessionData
import com.torrodex.coach.domain.dashboard.DashboardSessionDataFactory
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.activity.CountdownEventType
import com.torrodex.coach.domain.extensions.lazyLogger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class ActivityMetaPreProcessor @Inject constructor(
    private val bundleFactory: DashboardSessionDataFactory,
    private val activityLoader: CoachedActivityLoader,
    private val processor: ActivityProcessor,
    private val processorCoached: CoachedActivityProcessor,
    private val countdownSource: ActivityInitialCountdownSource
) {
    companion object {
        private val log by lazyLogger("ActivityMetaPreProcessor")
    }

    private val generalWork = CompositeDisposable()
    private val counterWork = CompositeDisposable()
    private val storage = AtomicReference<DashboardSessionData>()

    internal val loadingException = AtomicReference<Throwable>()
    private val loading = BehaviorSubject.createDefault(false) // todo use onSubscribe

    /**
     * A cached bundle returns at once. Otherwise a load is started, or joined if one is already
     * running, and the result is read once the flag turns false. A failed load emits the stored
     * exception, or IllegalStateException if none was recorded.
     */
    fun initialize() = currentOr {
        runOrWait()

        waitUntilLoadingFinished()
            .andThen(currentOr {
                Single.error(loadingException.get() ?: IllegalStateException("not initialized"))
            })
    }

    @Synchronized
    fun release() {
        log.info("release")

        generalWork.clear()
        counterWork.clear()
        storage.set(null)
        loadingException.set(null)
        loading.onNext(false)
    }

    /**
     * The flag is set inside this synchronized block before subscribing, so a second caller sees
     * true and only waits.
     */
    @Synchronized
    internal fun runOrWait() {
        if (loading.value == true) {
            log.debug("skip running because it's in loading state")
            return
        }
        log.info("start loading!")
        loading.onNext(true)
        // An empty stored activity still yields a bundle, which is built from null.
        generalWork.add(
            activityLoader.storedActivity
                .flatMapSingleElement {
                    bundleFactory.createDataBundle(it)
                }
                .switchIfEmpty(bundleFactory.createDataBundle(null))
                .subscribe({ result ->

                    when {
                        // Bundles with training data go only to the coached processor, and all
                        // others go to the plain processor.
                        result.trainingData != null -> processorCoached.withTrainingData(result)
                        else -> processor.withActivityData(result)
                    }

                    // stopLoading stores the bundle before flipping the flag to false, so waiters
                    // woken by that false read a non-null result.
                    stopLoading(result = result)
                    startStatusObservation()
                }, {
                    stopLoading(exception = it)
                })
        )
    }

    @Synchronized
    private fun stopLoading(result: DashboardSessionData? = null, exception: Throwable? = null) {
        log.info("stop loading with {}, {}", result, exception)

        result?.let {
            storage.set(it)
        }

        exception?.let {
            loadingException.set(it)
        }

        loading.onNext(false)
    }

    private fun startStatusObservation() {
        // distinctUntilChanged keeps repeated CREATED emissions from starting the countdown again.
        generalWork.add(
            processor.observeStatus()
                .distinctUntilChanged()
                .doOnNext {
                    handleStatusChanges(it)
                }
                .subscribe()
        )
    }

    /**
     * The filter skips true and passes false, so this completes at once when no load is running.
     */
    internal fun waitUntilLoadingFinished(): Completable = loading
        .filter { !it }
        .firstOrError()
        .ignoreElement()

    /**
     * defer reads storage at subscribe time rather than when the Single is built.
     */
    internal fun currentOr(call: Callable<Single<DashboardSessionData>>) = Single.defer {
        storage.get()
            .also {
                log.trace("check currentData(presented={})", it != null)
            }
            ?.let { Single.just(it) }
            ?: call.call()
    }

    private fun handleStatusChanges(status: DCActivityStatus) {
        when (status) {
            DCActivityStatus.CREATED -> {
                log.info("start countdown")
                countdownSource.start()
                // On the START event the status becomes STARTED, and counterWork.clear() disposes
                // this listener, so it fires once.
                counterWork.add(countdownSource.listen().subscribe({
                    if (it.type == CountdownEventType.START) {
                        processor.changeStatus(DCActivityStatus.STARTED)
                        counterWork.clear()
                    }
                }, { log.warn("failed to listen countdown") }))
            }
            // release() also disposes the status subscription held in generalWork.
            DCActivityStatus.STOPPED,
            DCActivityStatus.CANCELLED -> {
                release()
            }
            else -> { /* no-op */
            }
        }
    }

}
