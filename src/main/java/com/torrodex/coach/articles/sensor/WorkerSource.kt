package com.torrodex.coach.articles.sensor

import com.torrodex.coach.domain.tracking.source.Source

import com.torrodex.coach.domain.tracking.source.SourceControlState

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.lifecycle2.ActivationDisposable
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Base implementation for a source that uses a worker to perform measures
 */
abstract class WorkerSource(
    metric: Metric,
    name: String,
    private val alwaysAvailable: Boolean = false
) : Source<DCMeasure>(metric, name) {

    /**
     * Set by subclasses; while it is null, enabling the source starts no worker.
     */
    internal var workerProvider: (() -> Flowable<Maybe<DCMeasure>>)? = null
    private var onDisabled: Runnable? = null

    private val scheduler = ActivationDisposable()

    protected var lifecycleState: SourceControlState? = null
        private set

    private val subjects: SubjectHolder = SubjectHolder(logger)

    /**
     * With alwaysAvailable the state is fixed to CONNECTED, and states sent through publishState
     * are not seen here.
     */
    override val stateFlow: Flowable<ResultState>
        get() = if (alwaysAvailable) {
            Flowable.just(ResultState.forConnection(Connection.CONNECTED))
        } else {
            subjects.stateSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
        }

    override val resultFlow: Flowable<Maybe<DCMeasure>>
        get() = subjects.resultSubject.toFlowable(BackpressureStrategy.LATEST).M { wrapper ->
            // empty results share one key so that only the first one is kept
            if (wrapper.isEmpty) java.lang.Long.MIN_VALUE else wrapper.value.time
        }

    /**
     * The lastest actual value asynchronously received from this source.
     */
    val latestValue: Number?
        get() = subjects.resultSubject.getValue()?.value?.value

    protected fun publishState(state: ResultState) {
        subjects.stateSubject.onNext(state)
    }

    /**
     * @param workerProvider a function designed to provide a Flowable which will emit the value of the ongoing measure or an exception if it failed.
     */
    protected fun setWorkerProvider(workerProvider: () -> Flowable<Maybe<DCMeasure>>) {
        // noOp keeps onDisabled non-null once a provider is set.
        setWorkerProviderAndOnDisabled(workerProvider, noOp)
    }

    /**
     * @param workerProvider a function designed to provide a Flowable which will emit the value of the ongoing measure or an exception if it failed.
     * @param onDisabled a task to call when the measure worker is disabled
     */
    protected fun setWorkerProviderAndOnDisabled(workerProvider: () -> Flowable<Maybe<DCMeasure>>, onDisabled: Runnable) {
        this.workerProvider = workerProvider
        this.onDisabled = onDisabled
    }

    override fun release() {
        // The subjects are dropped; the next access creates new ones.
        subjects.release()
    }

    fun resetSubjects() {
        // Subscribers get the initial, not-connected state and an empty result.
        subjects.publish()
    }

    open fun onEnabledChanged(oldState: SourceControlState?, next: SourceControlState) {
        // no op - sub class may do stuff here
    }

    override fun setEnabled(enabled: SourceControlState) {
        logger.debug("setEnabled({})", enabled)

        // Subclasses get the previous state before it is overwritten; it is null on the first
        // call.
        onEnabledChanged(lifecycleState, enabled)

        lifecycleState = enabled

        // Any state other than STOPPED activates the worker, so a PAUSED source keeps measuring
        // but its values are dropped below.
        scheduler.setActivated(enabled != SourceControlState.STOPPED, {
            workerProvider?.invoke()?.f1(
                { provider ->
                    if (lifecycleState === SourceControlState.STARTED) {
                        // Empty values are forwarded without marking the source connected.
                        if (provider.isPresent) {
                            subjects.stateSubject.onNext(ResultState.forConnection(Connection.CONNECTED))
                        }
                        subjects.resultSubject.onNext(provider)
                    }
                },
                {
                    logger.warn("measure worker... failed!", it)
                    // A failure goes through STOPPED then STARTED, so the source ends STARTED even
                    // if it was PAUSED.
                    restart()
                },
                { logger.error("measure worker ...finished?") })
        }, { onDisabled?.run() })
    }

    open fun publishSummary(summary: DCMeasureBundle) {
        subjects.publish(DCMeasure.from(summary, metric))
    }

    open fun onLocations(locations: List<DCLocation>) {
        // no op - sub class may do stuff here
    }

    open fun onMeasures(measures: List<DCMeasureBundle>) {
        // no op - sub class may do stuff here
    }

    companion object {

        private val noOp = Runnable { }
    }
}
