/*
 * Drives a coached activity through its ordered list of states. A stored activity is read, the
 * states it already finished are skipped, and each later state is pushed into the title, target
 * zone, totals, event, alert and milestone collaborators in a fixed order. Values from the program
 * preview stream either save partial progress or, once they reach 1.0, load the next state. When
 * no states remain, the session-end path clears those collaborators and saves the final index with
 * zero progress. Loads run under the engine's lock, and stopEngine2 empties the queue under that
 * same lock before tearing everything down.
 */
package com.torrodex.coach.articles.coaching5

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper
import com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessor
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.articles.coaching2.CoachingEvent
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contracts.CounterState
import com.torrodex.coach.articles.contracts.SportsFetcher
import com.torrodex.coach.articles.dashboard9.ActivityTracker
import com.torrodex.coach.articles.milestone.CoachingEventQueue
import com.torrodex.coach.articles.milestonefeed.MilestoneFeedController
import com.torrodex.coach.articles.phase.PhaseTracker
import com.torrodex.coach.articles.sources.ProgramPreviewSource
import io.reactivex.Scheduler
import io.reactivex.Completable
import com.torrodex.coach.articles.session6.SessionTimerControl
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.articles.sessionend.SessionEndControl
import com.torrodex.coach.articles.storage3.ActivityRecorder
import com.torrodex.coach.articles.storage3.StoredCoachedActivity
import com.torrodex.coach.articles.support.DisposableHolder
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.targetzone2.TargetZoneController
import com.torrodex.coach.articles.title.TitleController
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

class CoachingEngine(
    private val processingState: ActivityProcessorStateKeeper,
    private val coachingSessionEndProcessor: SessionEndControl,
    private val activityLoader: ActivityRecorder,
    private val milestoneProcessor: MilestoneFeedController,
    private val totalValueProcessor: PhaseTracker,
    private val eventProcessor: CoachingEventQueue,
    private val targetZoneProcessor: TargetZoneController,
    private val coachingMilestoneSource: ProgramPreviewSource,
    private val activitySkippableSource: ActivityTracker,
    private val titleProcessor: TitleController,
    private val coachingVocalMessagesProcessor: SessionTimerControl,
    private val alertProcessor: CoachingAlertProcessor,
    private val sportsListFetcher: SportsFetcher,
    private val phaseSportInteractor: CounterState,
    private val crashlyticsLogger: CrashReportGatewayApi,
    processorThread: Scheduler
) {

    /**
     * Handle from startStuckStateWatchdog; loadState sets it to null once every step has finished.
     */
    private var debugLoadingNextDisposable by DisposableHolder.create()

    /**
     * Number of states consumed so far. It is the index handed to the milestone collaborator for
     * the state being loaded, and the value saved when the session ends.
     */
    private var stateIndex: Int = 0

    /**
     * Last state loaded or skipped. loadState compares its section, and the session-end path looks
     * up its sport.
     */
    private var currentState: CoachedActivityState? = null
    private val disposables = CompositeDisposable()
    private val worker: Scheduler.c = processorThread.b()
    /**
     * States not yet loaded, with the next one at the head; it is replaced wholesale when a stored
     * activity starts.
     */
    private var pendingStates = LinkedList<CoachedActivityState>()
    private val logger by lazyLogger()

    // Step currently being executed while loading the next state, reported if loading hangs
    private val currentStep = AtomicReference<String?>()

    /**
     * Chooses between ending the session and loading the next state. The end branch needs
     * currentState to have been set by an earlier load or skip so that its sport can be looked up.
     */
    @Synchronized
    private fun loadNextState2(
        percentage: Double,
        firstMediaEvent: CoachingEvent?
    ) {
        logger.info("loadNextState({}, {}). states.size={}", percentage, stateIndex, pendingStates.size)
        if (pendingStates.isEmpty()) {
            this.processSessionEnd2(sportsListFetcher.fetchSport(currentState!!.sportId).h().isIndoor, stateIndex)
        } else {
            processSessionPhase2(pendingStates, percentage, firstMediaEvent)
        }
    }

    /**
     * Pushes one state into every collaborator. currentStep is set before each call so the
     * watchdog can name a call that never returns, and it is cleared only after the last step.
     */
    private fun loadState(
        coachedActivityState: CoachedActivityState,
        percentage: Double,
        firstMediaEvent: CoachingEvent?
    ) {

        startStuckStateWatchdog()

        currentStep.set("Load the next coaching state")

        val previousState = currentState
        // Events are reset only when the section changes, so states in the same section keep their
        // queued events. currentState still holds the previous state here because it is assigned
        // last.
        if (previousState != null && previousState.sectionId != coachedActivityState.sectionId) {
            currentStep.set("Clean up EventProcessorImplementation")
            eventProcessor.reset()
        }

        currentStep.set("Set a new phase sport")
        phaseSportInteractor.setSport(coachedActivityState.sportId)

        currentStep.set("Load the next coaching state in TotalValueProcessor")
        totalValueProcessor.updateSession(coachedActivityState)

        currentStep.set("Load the next coaching state in TitleProcessor")
        titleProcessor.setTitle(coachedActivityState)

        currentStep.set("Load the next target zone in TargetZoneProcessor")
        targetZoneProcessor.start(coachedActivityState.targetZone)

        currentStep.set("Load the next events in EventProcessorImplementation")
        eventProcessor.restoreState(coachedActivityState, firstMediaEvent)

        currentStep.set("Reset a target zone CoachingAlertProcessor")
        alertProcessor.stop()

        currentStep.set("Load the next coaching state in MilestoneProcessor")
        milestoneProcessor.start(coachedActivityState, stateIndex, percentage)

        debugLoadingNextDisposable = null
        currentStep.set(null)

        currentState = coachedActivityState
    }

    /**
     * Stops or nulls each collaborator, then ends the session, asking for the post-session view
     * only for outdoor sports. It saves stateCount with 0.0 progress, so a later
     * startCoachedActivity drops every state and comes straight back here.
     */
    private fun processSessionEnd2(isIndoor: Boolean, stateCount: Int) {
        logger.debug("processSessionEnd(indoor={}, index={})", isIndoor, stateCount)

        milestoneProcessor.stop()
        titleProcessor.setTitle(null)
        targetZoneProcessor.start(null)
        totalValueProcessor.updateSession(null)
        alertProcessor.stop()
        eventProcessor.reset()
        coachingSessionEndProcessor.endSession(shouldShowPostSession = !isIndoor)

        activityLoader.saveState(stateCount, 0.0)
    }

    private fun processSessionPhase2(
        coachingStates: LinkedList<CoachedActivityState>,
        percentage: Double,
        firstMediaEvent: CoachingEvent?
    ) {
        logger.debug("processSessionPhase(percentage={}, fromIndex={})", percentage, stateIndex)
        val state = coachingStates.removeFirst()
        eventProcessor.replayLastMediaEvent()
        loadState(state, percentage, firstMediaEvent)
        // Incremented after loading, so the loaded state received its own zero-based position. For
        // example, resuming at index 3 loads the fourth state with 3 and leaves stateIndex at 4.
        stateIndex++
    }

    /**
     * Hands the worker a lambda that loads the next state from zero. The result is added to
     * disposables, so the clear in stopEngine2 disposes it.
     */
    fun scheduleReset() {
        disposables.add(worker.b { loadProgress(0.0) })
    }

    private fun startEngine2() {
        logger.info("startEngine()")

        eventProcessor
            .subscribe()

        alertProcessor.start()

        coachingSessionEndProcessor.resetSession()
        coachingVocalMessagesProcessor.start()

        activitySkippableSource.start()

        disposables.add(
            coachingMilestoneSource.programPreviews
                .d1 { milestoneValue: MilestoneValue ->
                    when {

                        // A value of 1.0 or more means the current state is done, so the next one
                        // loads from zero. Anything lower, for example 0.6, is saved with its
                        // state index so a restart resumes there.
                        milestoneValue.milestoneValue >= 1.0 ->
                            loadProgress(0.0)

                        else -> activityLoader.saveState(milestoneValue.stateIndex, milestoneValue.milestoneValue)
                    }
                }
        )
    }

    /**
     * Reads the stored activity and logs whether it was found or failed to load. The lambdas then
     * start the engine and hand the activity to startCoachedActivity.
     */
    fun startStoredActivity2(): Completable =
        activityLoader.activity
            .p { activity ->
                logger.debug("COACHING found(program: {} simple_session: {})", activity.programModelId, activity.sessionId)
            }
            .l { logger.debug("COACHING not found!") }
            .n { e: Throwable -> logger.warn("COACHING initialization failure", e) }
            .p { startEngine2() }
            .u { activity: StoredCoachedActivity -> startCoachedActivity(activity) }
            .L()

    private fun startCoachedActivity(activity: StoredCoachedActivity): Completable =
        Completable.fromAction {
            totalValueProcessor.updateStates(activity.states)

            var firstMediaEvent: CoachingEvent? = null
            val percentage = activityLoader.savedState

            pendingStates = LinkedList(activity.states)
            // Skips the saved number of finished states. A saved pair of (3, 0.4) drops three
            // states, sets stateIndex to 3 and loads the fourth state with 0.4. firstMediaEvent
            // comes from the latest dropped state that had one.
            for (i in 0 until percentage.first) {
                currentState = pendingStates.removeFirst()
                val s = currentState
                if (s != null) {
                    // Every dropped state is read, the last one included. A state with no event
                    // keeps the earlier value.
                    firstMediaEvent = s.firstMediaEvent ?: firstMediaEvent
                }
            }
            stateIndex = percentage.first

            loadNextState2(percentage.second, firstMediaEvent)
        }

    @Synchronized
    private fun loadProgress(elapsedTimePercentage: Double) {
        loadNextState2(elapsedTimePercentage, null)
    }

    @Suppress("CheckResult")
    private fun startStuckStateWatchdog() {
        // If the callback runs while currentStep is still set, the load has not finished, and a
        // TimeoutException naming that step is recorded. After a completed load currentStep is
        // null, so nothing is reported.
        debugLoadingNextDisposable = Completable
            .V(5000, TimeUnit.MILLISECONDS)
            .S({
                currentStep.get()?.let {
                    crashlyticsLogger.logAndRecordException(
                        TimeoutException("The next coaching state cannot be loaded. The code is stuck on \"$it\"")
                    )
                }
            }, { e1 -> crashlyticsLogger.logAndRecordException(e1) })
    }

    fun stopEngine2() {
        logger.info("stopEngine()")

        // Cleared under the engine lock so it cannot interleave with a load in progress; any later
        // loadProgress then takes the session-end branch.
        synchronized(this) { pendingStates.clear() }

        eventProcessor
            .unsubscribe()

        alertProcessor.release()

        titleProcessor.stop()
        milestoneProcessor.stop()
        targetZoneProcessor.stop()

        totalValueProcessor.stop()

        coachingVocalMessagesProcessor.startTimer(3000)

        activitySkippableSource.stop()

        alertProcessor.stop()
        eventProcessor.reset()

        // Disposes the milestone subscription and any pending resets or metadata updates added to
        // this container.
        disposables.clear()
        activityLoader.clear()
            .S({ logger.info("coached activity cleared") }, { e1 -> crashlyticsLogger.logAndRecordException(e1) })
    }

    fun submitData(data: SessionData) {
        // Hands the metadata update to the worker and keeps the result in disposables so
        // stopEngine2 can drop it.
        disposables.add(worker.b { processingState.updateSessionMetaData(data) })
    }

    companion object
}
