/*
 * Builds a SessionData for the dashboard from a stored coached activity, choosing a loader by the
 * activity's type. Each loader starts from the current user's username. Program sessions zip that
 * username with two more lookups: a boolean from isLastSession2 that picks between the last and
 * normal program session types, and the program preview title from the label store. The static
 * builders then assemble TrainingData and ArticlesData from the activity's brand, sport, video and
 * state flags, coach, advice list and session key. A null activity, or a program session without a
 * model id, yields a free session with no training or article data.
 */
package com.torrodex.coach.articles.dashboard11;

import com.torrodex.coach.domain.entities.coaching.program.history.SessionData;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.articles.content2.ActivityRange;
import com.torrodex.coach.articles.content2.CoachingSession;
import com.torrodex.coach.articles.content2.PersonalizedIntervalData;
import com.torrodex.coach.articles.content2.ProgramSessionData;
import com.torrodex.coach.articles.content2.TrainingData;
import com.torrodex.coach.articles.contract.LabelStore;
import com.torrodex.coach.articles.home.UserProfileCache;
import com.torrodex.coach.articles.program.ProgramPreview;
import com.torrodex.coach.articles.programplan3.ProgramPlanApi;
import io.reactivex.Single;
import com.torrodex.coach.articles.storage3.StoredCoachedActivity;

public class DashboardSessionDataMapper {

    private final UserProfileCache userRepository;
    private final LabelStore trainingRepository;
    private final ProgramPlanApi syncRepository;

    public DashboardSessionDataMapper(UserProfileCache userRepository, LabelStore trainingRepository, ProgramPlanApi syncRepository) {
        this.userRepository = userRepository;
        this.trainingRepository = trainingRepository;
        this.syncRepository = syncRepository;
    }

    private Single<SessionData> loadPersonalizedIntervalSession(StoredCoachedActivity activity) {
        return fetchUserName()
                .L(username -> buildPersonalizedIntervalData(activity, username));
    }
    private Single<SessionData> loadFreeSession() {
        return fetchUserName()
                .L(DashboardSessionDataMapper::buildFreeSessionData);
    }

    private Single<SessionData> loadProgramSession(final StoredCoachedActivity activity, String programId) {
        // zip emits only once all three Singles succeed and fails as soon as any one fails, so a
        // failed title or flag lookup fails the whole session load.
        return Single.zip(
                fetchUserName(),
                fetchSessionSynced(programId, activity.getSessionKey()),
                fetchTrainingData(programId, activity.getSessionKey()),
                (username, sessionSynced, programSessionData) -> buildProgramSessionData(activity, username, sessionSynced, programSessionData)
        );
    }

    private Single<SessionData> loadSimpleSession(StoredCoachedActivity activity) {
        return fetchUserName()
                .L(username -> buildSimpleSessionData(activity, username));
    }

    /**
     * The preview is loaded by program id alone; the session id is only copied into the result.
     */
    private Single<ProgramSessionData> fetchTrainingData(String programId, String sessionId) {
        return trainingRepository
                .loadLabelInfo(programId)
                .L(preview -> buildTrainingData(programId, sessionId, preview));
    }

    /**
     * Every loader calls this, so a failing user lookup fails each session type, free sessions
     * included.
     */
    private Single<String> fetchUserName() {
        return userRepository.getCurrentUser()
                .L(DCUser::getUsername);
    }

    private Single<Boolean> fetchSessionSynced(String modelId, String sessionId) {
        return syncRepository.isLastSession2(modelId, sessionId);
    }

    /**
     * Passes null where the program and simple builders pass the after-session message. It carries
     * the session key in a PersonalizedIntervalData instead of a ProgramSessionData or
     * CoachingSession.
     */
    private static SessionData buildPersonalizedIntervalData(final StoredCoachedActivity activity, String username) throws Exception {
        return new SessionData(
                SessionType.PERSONALIZED_INTERVAL_TRAINING,
                username,
                new TrainingData(
                        activity.getBrand(),
                        activity.getSportId(),
                        new ActivityRange(activity.hasVideoContent(), activity.hasStateWithData()),
                        null,
                        activity.getCoach(),
                        null, null,
                        new PersonalizedIntervalData(activity.getSessionKey())
                ),
                new ArticlesData(activity.getAdviceList(), activity.getBrand()));
    }

    private static SessionData buildFreeSessionData(String username) throws Exception {
        // No activity is involved, so training and article data are both null.
        return new SessionData(SessionType.FREE_SESSION, username, null, null);
    }

    private static SessionData buildProgramSessionData(StoredCoachedActivity activity, String username, Boolean sessionSynced, ProgramSessionData programData) throws Exception {
        // Example: isLastSession2 emitting true gives PROGRAM_SESSION_LAST and false gives
        // PROGRAM_SESSION_NORMAL; the training data holds the ProgramSessionData from
        // fetchTrainingData.
        return new SessionData(
                sessionSynced ? SessionType.PROGRAM_SESSION_LAST : SessionType.PROGRAM_SESSION_NORMAL,
                username,
                new TrainingData(
                        activity.getBrand(),
                        activity.getSportId(),
                        new ActivityRange(activity.hasVideoContent(), activity.hasStateWithData()),
                        activity.getAfterSessionMessage(),
                        activity.getCoach(),
                        programData, null,
                        null
                ),
                new ArticlesData(activity.getAdviceList(), activity.getBrand()));
    }

    /**
     * Same layout as the program builder, but with a CoachingSession built from the session key in
     * place of program data, and always typed SIMPLE_SESSION.
     */
    private static SessionData buildSimpleSessionData(StoredCoachedActivity activity, String username) throws Exception {
        return new SessionData(
                SessionType.SIMPLE_SESSION,
                username,
                new TrainingData(
                        activity.getBrand(),
                        activity.getSportId(),
                        new ActivityRange(activity.hasVideoContent(), activity.hasStateWithData()),
                        activity.getAfterSessionMessage(),
                        activity.getCoach(),
                        null,
                        new CoachingSession(activity.getSessionKey()), null
                ),
                new ArticlesData(activity.getAdviceList(), activity.getBrand()));
    }

    /**
     * Combines the program id and session key with the title of the loaded preview.
     */
    private static ProgramSessionData buildTrainingData(String programId, String sessionId, ProgramPreview preview) throws Exception {
        return new ProgramSessionData(programId, sessionId, preview.getTitle());
    }

    public Single<SessionData> loadSessionData(StoredCoachedActivity activity) {
        // Checked before the switch, because calling getType on null would throw a
        // NullPointerException.
        if (activity == null) return loadFreeSession();
        switch (activity.getType()) {
            case PROGRAM_SESSION:
                final String modelId = activity.getModelId();
                // Without a model id there is no program to load the title and the last-session
                // flag for, so it falls back to the free session.
                if (modelId != null) return loadProgramSession(activity, modelId);
                return loadFreeSession();
            case SIMPLE_SESSION:
                return loadSimpleSession(activity);
            case PERSONALIZED_INTERVAL_SESSION:
                return loadPersonalizedIntervalSession(activity);
        }
        // Types the switch does not handle throw here, synchronously from the call rather than as
        // an error in the returned Single.
        throw new IllegalArgumentException("Activity with unknown type");
    }

}
