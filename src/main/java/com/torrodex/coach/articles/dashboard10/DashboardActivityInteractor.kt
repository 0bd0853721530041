/*
 * Implements the dashboard contract by pure delegation: the lifecycle commands (pre-start checks,
 * start, pause, stop, cancel) each send one fixed DCActivityStatus to the processor, while the
 * status, initialization, error and processing queries read from the state keeper. Readiness is
 * the processor's heart-rate sensor connection check, and release hands off to the coaching
 * engine's scheduled reset.
 */
package com.torrodex.coach.articles.dashboard10

import com.torrodex.coach.domain.activity.processing.ActivityProcessor
import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.coaching5.CoachingEngine
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.Completable
import io.reactivex.Single

class DashboardActivityInteractor(
    private val state: ActivityProcessorStateKeeper,
    private val processor: ActivityProcessor,
    private val processorCoached: CoachingEngine,
    errorClassifier: ErrorClassifierApi,
) : DashboardInteractor {

    companion object {}

    /**
     * Built once per interactor, but only waitForInitialization routes failures through it.
     */
    private val errorHandler = ErrorHandlingHelper("DashboardActivityProcessingInteractor", errorClassifier)

    override fun checkReadiness(): Single<Boolean> {
        return processor.observeHrSensorConnected()
    }

    override fun completePreStartChecks(): Completable {
        return processor.changeStatus(DCActivityStatus.PRE_START_CHECKS_OK)
    }

    override fun observeStatus() = state.observeStatus()

    // Errors are passed to the error handler, tagged with the operation name
    override fun waitForInitialization(): Single<DCActivity> {
        // On error, the Single from resumeSingle replaces the failed one, so callers see whatever
        // it emits or signals.
        return state.observeState()
            .onErrorResumeNext { errorHandler.resumeSingle(it, "waitForInitialization") }
    }

    override fun observeActivity() = state.observeErrors()

    /**
     * Answers synchronously from the state keeper, with no Rx wrapping.
     */
    override fun isPrepared() = state.isProcessing()

    override fun cancel(): Completable {
        return processor.changeStatus(DCActivityStatus.CANCELLED)
    }

    override fun start(): Completable {
        return processor.changeStatus(DCActivityStatus.STARTED)
    }

    override fun stop(): Completable {
        return processor.changeStatus(DCActivityStatus.STOPPED)
    }

    override fun pause(): Completable {
        return processor.changeStatus(DCActivityStatus.PAUSED)
    }

    /**
     * Returns nothing, so callers cannot observe when or whether the scheduled reset runs.
     */
    override fun release() {
        processorCoached.scheduleReset()
    }
}
