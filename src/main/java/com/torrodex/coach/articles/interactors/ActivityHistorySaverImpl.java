/*
 * Records a finished coaching session in activity history, choosing what to save from the session
 * type and training data held in the shared SessionStateHolder. deleteStdActivity reads the
 * current type, saveSessionByType dispatches on it, and one of three savers builds an activity
 * record stamped with DateTime.now(), the value 1.0 and the caller's gender. A program session is
 * also marked done in ProgramPlanSessionUpdater, and a last program session is completed through
 * ProgramPlanApi. Missing training data never throws here; it becomes an error Completable built
 * by ErrorHandlingHelper.reportError.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.content2.CoachingSession;
import com.torrodex.coach.articles.content2.PersonalizedIntervalData;
import com.torrodex.coach.articles.content2.ProgramSessionData;
import com.torrodex.coach.articles.content2.TrainingData;
import com.torrodex.coach.articles.contract.CacheStore;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.history.PersonalizedSessionActivity;
import com.torrodex.coach.articles.history.ProgramSessionActivity;
import com.torrodex.coach.articles.history.SimpleSessionActivity;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.articles.programplan3.ProgramPlanApi;
import com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.dashboard11.SessionStateHolder;
import com.torrodex.coach.articles.dashboard11.SessionType;

import org.joda.time.DateTime;

public class ActivityHistorySaverImpl implements ActivityDeleter {

    private final SessionStateHolder state;
    private final CacheStore sessionRepository;
    private final ProgramPlanSessionUpdater programRepository;
    private final ProgramPlanApi simpleRepository;
    private final ErrorHandlingHelper logger;
    private final SchedulersWrapper tracker;

    public ActivityHistorySaverImpl(SessionStateHolder state, CacheStore sessionRepository, ProgramPlanSessionUpdater programRepository, ProgramPlanApi simpleRepository, ErrorClassifierApi logger, SchedulersWrapper tracker) {
        this.state = state;
        this.sessionRepository = sessionRepository;
        this.programRepository = programRepository;
        this.simpleRepository = simpleRepository;
        // The supplied ErrorClassifierApi is wrapped in a helper tagged
        // "ActivityHistorySaverImplementation", and every missing-data error below is reported
        // through it.
        this.logger = new ErrorHandlingHelper("ActivityHistorySaverImplementation", logger);
        this.tracker = tracker;
    }

    /**
     * PROGRAM_SESSION_LAST and PROGRAM_SESSION_NORMAL reach the same saver and differ only in
     * isLastSession; any other type completes without saving or reporting anything.
     */
    private CompletableSource saveSessionByType(String gender, SessionType sessionType) throws Exception {
        switch (sessionType) {
            case SIMPLE_SESSION:
                return saveSimpleSession(gender);
            case PROGRAM_SESSION_LAST:
                return saveProgramSession(gender, true);
            case PROGRAM_SESSION_NORMAL:
                return saveProgramSession(gender, false);
            case PERSONALIZED_INTERVAL_TRAINING:
                return savePersonalizedSession(gender);
            default:
                return Completable.complete();
        }
    }

    private Completable savePersonalizedSession(String gender) {
        // Both the training data and its personalized part must be non-null; otherwise an
        // IllegalArgumentException is reported and wrapped in Completable.error, so callers see it
        // only when they subscribe, not as a thrown exception.
        if (state.getStatus().trainingData == null || state.getStatus().trainingData.getPersonalizedSessionData() == null) {
            return Completable.error(logger.reportError(
                    new IllegalArgumentException(),
                    "Not enough data to save this personalized session"));
        }

        final PersonalizedIntervalData personalizedData = state.getStatus().trainingData.getPersonalizedSessionData();
        // DateTime.now() is taken when this method runs, before the returned Completable is
        // subscribed.
        final PersonalizedSessionActivity activity = new PersonalizedSessionActivity(personalizedData.getSessionId(), DateTime.now(),
                1.0, gender);
        return sessionRepository.savePersonalizedActivity(activity);
    }

    private Completable saveProgramSession(String gender, boolean isLastSession) {
        final TrainingData trainingData = state.getStatus().trainingData;

        // Without training data or program data, nothing is marked done, saved or completed.
        if (trainingData == null || trainingData.getProgram() == null) {
            return Completable.error(logger.reportError(
                    new IllegalArgumentException(),
                    "Not enough data to save this last program session"));
        }

        final ProgramSessionData programSessionData = trainingData.getProgram();
        // The activity's date is reused for markSessionDoneAt, so the plan entry and the history
        // record carry the same timestamp.
        final ProgramSessionActivity programActivity = new ProgramSessionActivity(programSessionData.getProgramId(),
                programSessionData.getSessionId(), DateTime.now(), 1.0, gender);

        // saveProgramActivity is called here, and completeProgram only when isLastSession is true,
        // to obtain their Completables; a normal session passes Completable.complete() in that
        // slot. completeProgram receives the program id, the plan id, the brand id from
        // trainingData and true.
        return programRepository
                .markSessionDoneAt(programSessionData.getProgramId(), programSessionData.getSessionId(),
                        programActivity.getDate(), isLastSession)
                .d(sessionRepository.saveProgramActivity(programActivity))
                .d(isLastSession ? simpleRepository.completeProgram(programSessionData.getProgramId(), programSessionData.getPlanId(),
                        trainingData.getBrand().id, true) : Completable.complete())
                .L();
    }

    private Completable saveSimpleSession(String gender) {
        if (state.getStatus().trainingData == null || state.getStatus().trainingData.getSimpleSession() == null) {
            return Completable.error(logger.reportError(
                    new IllegalArgumentException(),
                    "Not enough data to save this simple session"));
        }

        final CoachingSession simpleSessionData = state.getStatus().trainingData.getSimpleSession();
        final SimpleSessionActivity simpleActivity = new SimpleSessionActivity(simpleSessionData.getSessionId(),
                DateTime.now(), 1.0, gender);
        return sessionRepository.saveSimpleActivity(simpleActivity);
    }

    @Override
    public Completable deleteStdActivity(String gender) {
        // The session type is read from state once, when deleteStdActivity is called, and handed
        // to saveSessionByType; tracker.getMain() supplies the scheduler for the last step.
        return Single
                .K(state.getStatus().sessionType)
                .D(it -> saveSessionByType(gender, it))
                .K(tracker.getMain());
    }
}
