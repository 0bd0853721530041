/*
 * Builds the dashboard session bundle for a stored coached activity and picks a builder by the
 * activity's type. Every builder starts from the current user's first name. Program sessions also
 * ask the plan interactor whether the session is the last of its program, ask the program gateway
 * for the program title, and combine all three results. The activity's brand, coaching config,
 * coach and advice list are copied into TrainingData and article data, along with the
 * after-session message for simple and program sessions. Only the slot that matches the session
 * kind is filled in.
 */
package com.torrodex.coach.domain.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity;
import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.coaching.CoachingConfigData;
import com.torrodex.coach.domain.entities.coaching.PersonalizedSessionData;
import com.torrodex.coach.domain.entities.coaching.ProgramSessionData;
import com.torrodex.coach.domain.entities.coaching.SimpleSessionData;
import com.torrodex.coach.domain.entities.coaching.TrainingData;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import io.reactivex.Single;

import javax.inject.Inject;

public class DashboardSessionDataFactory {

    private final UserProfileEntry userProfileEntry;
    private final ProgramGatewayApi programStorage;
    private final ProgramPlanUpdateInteractor planInteractor;

    @Inject
    public DashboardSessionDataFactory(UserProfileEntry userProfileEntry,
                                ProgramGatewayApi programStorage, ProgramPlanUpdateInteractor planInteractor) {
        this.userProfileEntry = userProfileEntry;
        this.programStorage = programStorage;
        this.planInteractor = planInteractor;
    }

    /**
     * Maps the stored activity's type onto DashboardActivityType. A null activity or FREE_SESSION
     * gives FREE_SESSION, and PROGRAM_SESSION gives PROGRAM_SESSION_NORMAL or
     * PROGRAM_SESSION_LAST. SIMPLE_SESSION gives SIMPLE_SESSION, and PERSONALIZED_INTERVAL_SESSION
     * gives PERSONALIZED_INTERVAL_TRAINING.
     */
    public Single<DashboardSessionData> createDataBundle(StoredCoachedActivity activity) {

        if (activity == null) {
            return createDataBundlePlain();
        }

        switch (activity.getType()) {
            case FREE_SESSION:
                return createDataBundlePlain();
            case PROGRAM_SESSION:
                String programModelId = activity.getProgramModelId();

                // A program session without a program model id cannot look up its program, so it
                // is shown as a free session.
                if (programModelId != null) {
                    return createDataBundleProgram(activity, programModelId);
                } else {
                    return createDataBundlePlain();
                }
            case SIMPLE_SESSION:
                return createDataBundleSimpleSession(activity);
            case PERSONALIZED_INTERVAL_SESSION:
                return createDataBundlePersonalisedIntervalSession(activity);
            // This throws at call time instead of returning a failing Single, so callers see it
            // before subscribing.
            default: throw new IllegalArgumentException("Activity with unknown type");
        }
    }

    private Single<DashboardSessionData> createDataBundlePersonalisedIntervalSession(StoredCoachedActivity activity) {

        return getUserName().map(s -> {
            // TrainingData arguments are positional: here the after-session message, program and
            // simple-session slots are null, and only the personalised slot holds the session id.
            TrainingData trainingData = new TrainingData(activity.getBrand(), new CoachingConfigData(activity.isVideoBased(), activity.hasTargetZones()), null, activity.getCoach(), null, null, new PersonalizedSessionData(activity.getSessionId()));
            DashboardActivityArticlesData articlesData = new DashboardActivityArticlesData(activity.getAdviceList(), activity.getBrand());
            return new DashboardSessionData(DashboardActivityType.PERSONALIZED_INTERVAL_TRAINING, s, trainingData, articlesData);
        });
    }

    private Single<DashboardSessionData> createDataBundleSimpleSession(StoredCoachedActivity activity) {
        return getUserName().map(s -> {
            // Only the simple-session slot is filled and the program and personalised slots stay
            // null; getOpinionsResourceDto reads this slot to find the session id.
            TrainingData trainingData = new TrainingData(activity.getBrand(), new CoachingConfigData(activity.isVideoBased(), activity.hasTargetZones()), activity.getAfterSessionMessage(), activity.getCoach(), null, new SimpleSessionData(activity.getSessionId()), null);
            DashboardActivityArticlesData articlesData = new DashboardActivityArticlesData(activity.getAdviceList(), activity.getBrand());
            return new DashboardSessionData(DashboardActivityType.SIMPLE_SESSION, s, trainingData, articlesData);
        });
    }

    private Single<DashboardSessionData> createDataBundlePlain() {
        // Free sessions carry neither training nor article data, so consumers must treat both as
        // null.
        return getUserName().map(s -> new DashboardSessionData(DashboardActivityType.FREE_SESSION, s,
                null, null));
    }

    private Single<DashboardSessionData> createDataBundleProgram(StoredCoachedActivity activity, String programModelId) {
        // zip waits for all three sources, and an error in any of them fails the whole bundle.
        return Single.zip(
                getUserName(),
                isLastProgramSession(programModelId, activity.getSessionId()),
                getProgramData(programModelId, activity.getSessionId()),
                (name, isLast, data) -> {
                    TrainingData trainingData = new TrainingData(activity.getBrand(), new CoachingConfigData(activity.isVideoBased(), activity.hasTargetZones()), activity.getAfterSessionMessage(), activity.getCoach(), data, null, null);
                    DashboardActivityArticlesData articlesData = new DashboardActivityArticlesData(activity.getAdviceList(), activity.getBrand());
                    // isLast picks the type; for example, the final session of a plan becomes
                    // PROGRAM_SESSION_LAST, and getOpinionsResourceDto then returns the program
                    // id.
                    return new DashboardSessionData(isLast ? DashboardActivityType.PROGRAM_SESSION_LAST : DashboardActivityType.PROGRAM_SESSION_NORMAL, name,
                            trainingData, articlesData);
                }
        );
    }

    private Single<String> getUserName() {
        return userProfileEntry.currentUser().map(DCUser::getFirstName);
    }

    private Single<Boolean> isLastProgramSession(String programId, String sessionId) {
        return planInteractor.isLastSession(programId, sessionId);
    }

    private Single<ProgramSessionData> getProgramData(String modelId, String sessionId) {
        // Only the preview's title is used; both ids come from the caller.
        return programStorage.getProgramPreview(modelId).map(p -> new ProgramSessionData(modelId, sessionId, p.getTitle()));
    }

}
