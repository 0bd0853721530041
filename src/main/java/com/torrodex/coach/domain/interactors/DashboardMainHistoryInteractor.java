/*
 * Records a finished dashboard activity in the coaching history. save reads the activity type from
 * the shared dashboard metadata and routes it to one of three savers. Each saver takes its session
 * data from that same metadata, builds a history item stamped with the current time and the given
 * coaching code, and hands it to the history gateway. The program saver first marks the session
 * done in the plan, then stores the item, and for a last session also stops the plan. Missing
 * session data becomes an error Completable built through the error helper rather than a thrown
 * exception.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.entities.coaching.PersonalizedSessionData;
import com.torrodex.coach.domain.entities.coaching.ProgramSessionData;
import com.torrodex.coach.domain.entities.coaching.SimpleSessionData;
import com.torrodex.coach.domain.entities.coaching.TrainingData;
import com.torrodex.coach.domain.entities.coaching.history.PersonalizedSessionHistoryItem;
import com.torrodex.coach.domain.entities.coaching.history.ProgramActivityHistoryItem;
import com.torrodex.coach.domain.entities.coaching.history.SimpleSessionActivityHistoryItem;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class DashboardMainHistoryInteractor {

    /**
     * Passed to the error helper built in the constructor, so errors raised here are labelled with
     * it.
     */
    public static final String TAG = "ActivityHistorySaverImplementation";

    private final DashboardMetaInteractor dashboardMetaProvider;
    private final CoachingHistoryGatewayApi coachingHistoryGatewayApi;
    private final ProgramPlanSessionUpdater programSessionPlanUpdater;
    private final ProgramPlanInteractor planInteractor;
    private final ErrorHandlingHelper errorHandling;
    private final SchedulersWrapper schedulers;

    @Inject
    public DashboardMainHistoryInteractor(
            DashboardMetaInteractor dashboardMetaProvider,
            CoachingHistoryGatewayApi coachingHistoryGatewayApi,
            ProgramPlanSessionUpdater programSessionPlanUpdater,
            ProgramPlanInteractor planInteractor,
            ErrorClassifierApi errorClassifier,
            SchedulersWrapper schedulers
    ) {
        this.dashboardMetaProvider = dashboardMetaProvider;
        this.coachingHistoryGatewayApi = coachingHistoryGatewayApi;
        this.programSessionPlanUpdater = programSessionPlanUpdater;
        this.planInteractor = planInteractor;
        // The helper is built here from this class's tag and the injected classifier; the
        // classifier itself is not kept as a field.
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
        this.schedulers = schedulers;
    }

    /**
     * Completes once the matching saver completes, or at once for activity types with no saver;
     * errors from a saver reach the subscriber.
     */
    public Completable save(String coachingCode) {
        return Single
                .just(dashboardMetaProvider.getGeneralData().activityType)
                .flatMapCompletable(type -> {
                    // A null type would make the switch throw a NullPointerException, which
                    // flatMapCompletable turns into an error signal instead of an exception at the
                    // call site.
                    switch (type) {
                        case SIMPLE_SESSION:
                            return saveSimpleSession(coachingCode);
                        case PROGRAM_SESSION_NORMAL:
                            return saveProgramSession(coachingCode, false);
                        case PROGRAM_SESSION_LAST:
                            return saveProgramSession(coachingCode, true);
                        case PERSONALIZED_INTERVAL_TRAINING:
                            return savePersonalizedSession(coachingCode);
                        // Any other activity type stores nothing and completes, so a subscriber
                        // sees the same result as for a stored session.
                        default:
                            return Completable.complete();
                    }
                })
                .observeOn(schedulers.getMain());
    }

    /**
     * Stores a history entry for a personalized interval session, using the session id from the
     * metadata's training data.
     */
    private Completable savePersonalizedSession(String coachingCode) {
        // Both the training data and its personalized part must be non-null; either being null
        // returns an error without calling the gateway.
        if (dashboardMetaProvider.getGeneralData().trainingData == null ||
                dashboardMetaProvider.getGeneralData().trainingData.getPersonalizedSessionData() == null) {
            return Completable.error(errorHandling.skip(new IllegalArgumentException(), "Not enough data to save this personalized session"));
        }
        PersonalizedSessionData personalizedSessionData =
                dashboardMetaProvider.getGeneralData().trainingData.getPersonalizedSessionData();
        PersonalizedSessionHistoryItem item = new PersonalizedSessionHistoryItem(
                personalizedSessionData.getSessionId(),
                DateTime.now(),
                1.0,
                coachingCode
        );
        // The gateway's Completable is returned unchanged, so its outcome is the outcome of save.
        return coachingHistoryGatewayApi.storePersonalizedActivity(item);
    }

    /**
     * Same shape as the personalized saver, but reads the simple-session part of the training data
     * and calls the simple-session store.
     */
    private Completable saveSimpleSession(String coachingCode) {
        if (dashboardMetaProvider.getGeneralData().trainingData == null ||
                dashboardMetaProvider.getGeneralData().trainingData.getSimpleSession() == null) {
            return Completable.error(errorHandling.skip(new IllegalArgumentException(), "Not enough data to save this simple session"));
        }

        SimpleSessionData simpleSession = dashboardMetaProvider.getGeneralData().trainingData.getSimpleSession();
        SimpleSessionActivityHistoryItem item = new SimpleSessionActivityHistoryItem(
                simpleSession.getSessionId(),
                DateTime.now(),
                1.0,
                coachingCode
        );

        return coachingHistoryGatewayApi.storeSimpleSessionActivity(item);
    }

    /**
     * isLastSession is true only when save saw PROGRAM_SESSION_LAST.
     */
    private Completable saveProgramSession(
            String coachingCode,
            boolean isLastSession
    ) {

        // Read into a local once, so the null check and the later reads of program and brand all
        // use the same training data object.
        TrainingData trainingData = dashboardMetaProvider.getGeneralData().trainingData;
        if (trainingData == null || trainingData.getProgram() == null) {
            return Completable.error(errorHandling.skip(new IllegalArgumentException(), "Not enough data to save this last program session"));
        }

        ProgramSessionData program = trainingData.getProgram();
        ProgramActivityHistoryItem item = new ProgramActivityHistoryItem(
                program.getProgramId(),
                program.getProgramSessionId(),
                DateTime.now(),
                1.0,
                coachingCode
        );

        // Steps run strictly in sequence: the plan update completes before the history item is
        // stored, and the store completes before the plan is stopped; an error at any step skips
        // the rest, so a failed plan update leaves no history entry.
        return programSessionPlanUpdater
                .markSessionDone(
                        program.getProgramId(),
                        program.getProgramSessionId(),
                        item.getCompletionDate(),
                        isLastSession
                )
                .andThen(coachingHistoryGatewayApi.storeProgramActivity(item))
                .andThen(
                        isLastSession ?
                                planInteractor.stop(
                                        program.getProgramId(),
                                        program.getProgramTitle(),
                                        trainingData.getBrand().sportId,
                                        true) :
                                Completable.complete()
                );
    }


}
