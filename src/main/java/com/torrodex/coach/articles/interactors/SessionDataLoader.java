/*
 * Builds a SessionData for one program session of the current user. The user id from
 * UserProfileCache and the session preview from LabelStore are requested together with Single.zip
 * and merged by buildSession. If either request fails, the zip fails. The error then goes, with
 * both keys, to a FailureHandler wrapped around an ErrorHandler tagged with TAG.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.articles.content2.ProgramSessionData;
import com.torrodex.coach.articles.content2.TrainingData;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contract.LabelStore;
import com.torrodex.coach.articles.errors.ErrorHandler;
import com.torrodex.coach.articles.failures.FailureHandler;
import com.torrodex.coach.articles.home.UserProfileCache;
import com.torrodex.coach.articles.program.ProgramSessionPreview;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData;
import com.torrodex.coach.articles.sessions.SessionMeta;
import com.torrodex.coach.articles.dashboard11.SessionType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the session data of a program session for the current user.
 */

public class SessionDataLoader {
    private final static String TAG = "m8";
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionDataLoader.class.getSimpleName());
    private final UserProfileCache repository;
    private final LabelStore apiClient;
    private final FailureHandler errorReporter;

    public SessionDataLoader(UserProfileCache repository, LabelStore apiClient, ErrorClassifierApi errorReporter) {
        this.repository = repository;
        this.apiClient = apiClient;
        // The ErrorClassifierApi is not kept directly. It is wrapped first in an ErrorHandler
        // carrying TAG, then in a FailureHandler, which is what onFetchError calls.
        this.errorReporter = new FailureHandler(new ErrorHandler(TAG, errorReporter));
    }

    private SessionData buildSession(String login,
                                     ProgramSessionPreview item) {
        // Program model id, session model id and program name come straight from the preview into
        // the nested ProgramSessionData.
        ProgramSessionData session = new ProgramSessionData(item.getProgramModelId(), item.getSessionModelId(), item.getProgramName());
        // Brand, sport id, after-session message and coach are copied from the preview. The third,
        // seventh and eighth constructor arguments are always null here.
        TrainingData trainingData = new TrainingData(
                item.getBrand(), item.getSportId(), null, item.getAfterSessionMessage(), item.getCoach(),
                session, null, null);
        // Brand appears in both TrainingData and SessionMeta; the meta also carries the preview's
        // articles.
        SessionMeta meta = new SessionMeta(item.getArticles(), item.getBrand());
        // login receives the user id produced by fetchUserId, and the session type is always
        // PROGRAM_SESSION_LAST.
        return new SessionData(SessionType.PROGRAM_SESSION_LAST, login, trainingData, meta);
    }

    private Single<ProgramSessionPreview> fetchData(String programKey, String sessionKey) {
        return apiClient.loadLabelValue(programKey, sessionKey);
    }

    private Single<String> fetchUserId() {
        return repository.getCurrentUser().L(DCUser::getUserId);
    }

    private SingleSource onFetchError(String programId, String labelId, Throwable error) throws Exception {
        // The format string and both keys identify the failed lookup, giving for instance
        // "retrieveData(p, s)" for keys p and s.
        return errorReporter.handleLookupError(error, "retrieveData(%s, %s)", programId, labelId);
    }

    public Single<SessionData> loadSession(String s1, String s2) {
        // Single.zip subscribes to both sources and passes their results in argument order: user
        // id first, preview second, matching buildSession's parameters.
        return Single.zip(fetchUserId(), fetchData(s1, s2),
                this::buildSession)
                .T(t -> onFetchError(s1, s2, t));
    }
}
