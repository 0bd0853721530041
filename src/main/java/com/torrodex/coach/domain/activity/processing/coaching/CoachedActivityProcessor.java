/*
 * Drives a coached session as a queue of states. startStoredActivity loads a stored activity,
 * initializes the coaching sub-processors in startEngine, and then has initWithActivity drop the
 * states already finished according to saved progress before loading the next one. Each loaded
 * state is pushed into the title, total, target-zone, event, alert and milestone processors.
 * Milestone values of 1 or more advance to the following state, and smaller ones are saved as
 * progress. Once the queue is empty, the session end is reported instead. skip and
 * withTrainingData run as tasks on one worker of the processor-thread scheduler, and loadNextState
 * and stop share the object's monitor.
 */
package com.torrodex.coach.domain.activity.processing.coaching;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.coaching.alerts.CoachingAlertProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.events.EventProcessorImplementation;
import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader;
import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity;
import com.torrodex.coach.domain.activity.processing.coaching.milestone.MilestoneProcessorApi;
import com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessorApi;
import com.torrodex.coach.domain.activity.processing.coaching.title.TitleProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.total.TotalValueProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.vocal.CoachingVocalMessagesProcessor;
import com.torrodex.coach.domain.boundaries.CoachingPhaseSportProvider;
import com.torrodex.coach.domain.boundaries.SportsListFetcher;
import com.torrodex.coach.domain.dashboard.DashboardSessionData;
import com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread;
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent;
import com.torrodex.coach.domain.realEntities.dashboard.ActivitySkippableSource;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedList;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unused", "WeakerAccess", "UnusedReturnValue"})
public class CoachedActivityProcessor {

	private static final Logger log = LoggerFactory.getLogger("CoachedActivityProcessor");
	// This value is passed as the delay argument to the vocal processor's stop call.
	private static final long VOCAL_MESSAGE_STOP_DELAY = 3000;
	// Holds the queued worker tasks and the milestone subscription. stop uses clear rather than
	// dispose, so the container can accept new subscriptions when the engine starts again.
	private final CompositeDisposable subscriptions = new CompositeDisposable();
	private final ActivityProcessorStateKeeper processingState;
	private final CoachingSessionEndProcessor coachingSessionEndProcessor;
	private final CoachedActivityLoader activityLoader;
	private final MilestoneProcessorApi milestoneProcessor;
	private final TotalValueProcessor totalValueProcessor;
	private final TargetZoneProcessorApi targetZoneProcessor;
	private final ActivitySkippableSource activitySkippableSource;
	private final TitleProcessor titleProcessor;
	private final EventProcessorImplementation eventProcessor;
	private final CoachingAlertProcessor alertProcessor;
	private final CoachingVocalMessagesProcessor coachingVocalMessagesProcessor;
	private final CoachingPhaseSportProvider phaseSportProvider;
	private final CoachingMilestoneSource coachingMilestoneSource;
	private final SportsListFetcher sportsListFetcher;
	// One worker serves the object's whole lifetime. An RxJava worker runs its tasks one at a time
	// in submission order, so queued skip and metadata tasks never overlap each other.
	private final Scheduler.Worker worker;
	// Holds the states not yet loaded, with the next one first. initWithActivity replaces it with
	// a copy of the stored list, and stop empties it.
	private LinkedList<CoachedActivityState> states = new LinkedList<>();
	// Holds the index, within the stored list, of the next state to load. It is handed to the
	// milestone processor before being incremented, so milestone values and saved progress refer
	// to the state currently playing.
	private int stateIndex;
	// Holds the last state loaded, or the last one skipped while resuming. loadState compares its
	// section with the incoming state's section, and the session end reads its sport.
	private CoachedActivityState currentState;

	@Inject
	public CoachedActivityProcessor(ActivityProcessorStateKeeper processingState,
			CoachingSessionEndProcessor coachingSessionEndProcessor, CoachedActivityLoader activityLoader,
			MilestoneProcessorApi milestoneProcessor, TotalValueProcessor totalValueProcessor,
			EventProcessorImplementation eventProcessor, TargetZoneProcessorApi targetZoneProcessor,
			CoachingMilestoneSource coachingMilestoneSource, ActivitySkippableSource activitySkippableSource,
			TitleProcessor titleProcessor, CoachingVocalMessagesProcessor coachingVocalMessagesProcessor,
			CoachingAlertProcessor alertProcessor, SportsListFetcher sportsListFetcher,
			CoachingPhaseSportProvider phaseSportProvider,
			@ActivityProcessorThread Scheduler scheduler) {
		this.processingState = processingState;
		this.coachingSessionEndProcessor = coachingSessionEndProcessor;
		this.activityLoader = activityLoader;
		this.milestoneProcessor = milestoneProcessor;
		this.totalValueProcessor = totalValueProcessor;
		this.targetZoneProcessor = targetZoneProcessor;
		this.activitySkippableSource = activitySkippableSource;
		this.titleProcessor = titleProcessor;
		this.eventProcessor = eventProcessor;
		this.alertProcessor = alertProcessor;
		this.coachingVocalMessagesProcessor = coachingVocalMessagesProcessor;
		this.phaseSportProvider = phaseSportProvider;
		this.coachingMilestoneSource = coachingMilestoneSource;
		this.sportsListFetcher = sportsListFetcher;
		this.worker = scheduler.createWorker();
	}

	// PUBLIC

	public Completable startStoredActivity() {
		// Success means a stored activity exists, and completion without a value means there is
		// none. doOnError sits above startEngine and flatMapCompletable, so only loader failures
		// are logged, and onErrorComplete turns any failure into plain completion for the caller.
		// startEngine runs before initWithActivity, so the sub-processors are initialized and the
		// milestone subscription is live when the first state is loaded.
		return activityLoader.getStoredActivity()
				.doOnSuccess(coachedActivity -> {
					log.debug("COACHING found(program: {} simple_session: {})", coachedActivity.getProgramModelId(),
							coachedActivity.getSessionId());
				})
				.doOnComplete(() -> log.debug("COACHING not found!"))
				.doOnError(e -> log.warn("COACHING initialization failure", e))
				.doOnSuccess(coachedActivity -> startEngine())
				.flatMapCompletable(this::initWithActivity)
				.onErrorComplete();
	}

	public void withTrainingData(DashboardSessionData sessionData) {
		// Running this on the worker fills the state keeper on the processing thread, in order
		// with the other queued tasks.
		subscriptions.add(worker.schedule(() -> {
			processingState.initializeWithMetaData(sessionData);
		}));
	}

	public void skip() {
		subscriptions.add(worker.schedule(() -> {
			// A percentage of zero starts the next state from its beginning. If no states remain,
			// this reports the session end instead.
			loadNextState(0);
		}));

	}

	public void stop() {
		log.info("stopEngine()");
		// The queue is cleared under the same monitor as loadNextState, so a state change that is
		// already running finishes before the queue empties.
		synchronized (this) { states.clear(); }
		eventProcessor.release();
		alertProcessor.release();
		titleProcessor.stop();
		milestoneProcessor.stop();
		targetZoneProcessor.stop();
		totalValueProcessor.stop();
		coachingVocalMessagesProcessor.stop(VOCAL_MESSAGE_STOP_DELAY);
		activitySkippableSource.stop();
		alertProcessor.resetTargetZone();
		eventProcessor.cleanup();
		// This disposes the milestone subscription and any queued worker task that has not started
		// yet.
		subscriptions.clear();
		// The returned Completable is subscribed without waiting for it and without handling its
		// result.
		activityLoader.clearStoredActivity().subscribe();
	}

	// MACHINE

	private void startEngine() {
		log.info("startEngine()");
		// Sub-processors are initialized before the milestone subscription exists, because any
		// milestone value leads to loadNextState, which loads a state into them.
		eventProcessor.initialize();
		alertProcessor.initialize();
		coachingSessionEndProcessor.reset();
		coachingVocalMessagesProcessor.initialize();
		activitySkippableSource.start();
		subscriptions.add(coachingMilestoneSource.getMilestoneValues()
				.subscribe(milestoneValue -> {
					// A value of 1 or more means the current state is complete, and the next one
					// is loaded at zero. Below that, the fraction is saved together with the
					// state's index. For example, a value of 0.4 during the state at index 3 saves
					// (3, 0.4). Resuming from that pair skips states 0 to 2 and loads state 3 at
					// 0.4.
					if (milestoneValue.getMilestoneValue() >= 1) {
						loadNextState(0);
					} else {
						activityLoader.saveActivityProgress(milestoneValue.getStateIndex(), milestoneValue.getMilestoneValue());
					}
				}));

	}

	private Completable initWithActivity(StoredCoachedActivity coachedActivity) {
		return Completable.fromAction(() -> {
			// The total processor receives the full list, including the states about to be
			// skipped.
			totalValueProcessor.loadStates(coachedActivity.getStates());
			Pair<Integer, Double> progress = activityLoader.getActivityProgress();
			states = new LinkedList<>(coachedActivity.getStates());
			// skip the states already completed, remembering the last media event played
			CoachingEvent lastEvent = null;
			// progress.first must not exceed the number of states, because removeFirst throws on
			// an empty list. A null entry is still removed but leaves lastEvent unchanged.
			for (int i = 0; i < progress.first; i++) {
				currentState = states.removeFirst();
				if (currentState != null && currentState.getLastMediaEvent() != null) {
					lastEvent = currentState.getLastMediaEvent();
				}
			}
			stateIndex = progress.first;
			// The media event of the last skipped state is passed on to the event processor as the
			// starting event for the next state.
			if (lastEvent != null) {
				loadNextState(progress.second, lastEvent);
			} else {
				loadNextState(progress.second);
			}
		});
	}

	private synchronized void loadNextState(double percentage) {
		loadNextState(percentage, null);
	}

	private synchronized void loadNextState(double percentage, CoachingEvent fromEvent) {
		log.info("loadNextState({}, {}). states.size={}", percentage, stateIndex, states.size());
		if (states.isEmpty()) {
			// With no states left, the sport of the last loaded state decides between indoor and
			// outdoor. blockingGet holds this thread, and this object's lock, until the sport has
			// been fetched.
			boolean isIndoor = sportsListFetcher.getSport(currentState.getSportId()).blockingGet().isIndoor();
			processSessionEnd(isIndoor, stateIndex);
		} else {
			processSessionPhase(states, percentage, fromEvent);
		}
	}

	private void loadState(CoachedActivityState state, double lastPercentage, CoachingEvent fromEvent) {
		// Event cleanup happens only when the section changes. currentState still holds the
		// outgoing state at this point, because it is reassigned only at the end.
		if (currentState != null && currentState.getSectionId() != state.getSectionId()) {
			eventProcessor.cleanup();
		}
		phaseSportProvider.setPhaseSportId(state.getSportId());
		totalValueProcessor.loadState(state);
		titleProcessor.loadState(state);
		targetZoneProcessor.loadTargetZone(state.getTargetZone());
		eventProcessor.loadEvents(state, fromEvent);
		// The alert processor's target-zone state is reset on every load, even when the new state
		// is in the same section.
		alertProcessor.resetTargetZone();
		// stateIndex is still the incoming state's index here, because processSessionPhase
		// increments it only after loadState returns.
		milestoneProcessor.loadState(state, stateIndex, lastPercentage);
		currentState = state;
	}

	private void processSessionPhase(LinkedList<CoachedActivityState> states, double percentage, CoachingEvent fromEvent) {
		log.debug("processSessionPhase(percentage={}, fromIndex={})", percentage, stateIndex);
		CoachedActivityState nextState = states.removeFirst();
		// This is called before loadState, while the event processor still holds the outgoing
		// state's events.
		eventProcessor.forceLastMediaEvent();
		loadState(nextState, percentage, fromEvent);
		stateIndex++;
	}

	private void processSessionEnd(boolean isIndoor, int fromIndex) {
		log.debug("processSessionEnd(indoor={}, index={})", isIndoor, fromIndex);
		milestoneProcessor.stop();
		titleProcessor.loadState(null);
		targetZoneProcessor.loadTargetZone(null);
		totalValueProcessor.loadState(null);
		alertProcessor.resetTargetZone();
		eventProcessor.cleanup();
		// report receives true for outdoor sports and false for indoor ones.
		coachingSessionEndProcessor.report(!isIndoor);
		// After a run through every state, fromIndex equals the length of the stored list.
		// Resuming from this saved pair would therefore skip every state and go straight to the
		// session end.
		activityLoader.saveActivityProgress(fromIndex, 0);
	}

}
