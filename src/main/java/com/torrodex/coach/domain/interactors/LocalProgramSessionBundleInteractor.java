/*
 * Builds the dashboard card for a stored program session by pairing the current user's first name
 * with the session preview read from local program storage. retrieveData zips the two Single
 * sources and hands both results to generateSessionData. That method spreads the preview's fields
 * over ProgramSessionData, TrainingData and DashboardActivityArticlesData and wraps them as a
 * PROGRAM_SESSION_LAST entry. A failure from either source, or from the mapping, goes to the
 * program error helper together with the two ids.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.coaching.ProgramErrorHandlingHelper;
import com.torrodex.coach.domain.dashboard.DashboardActivityArticlesData;
import com.torrodex.coach.domain.dashboard.DashboardActivityType;
import com.torrodex.coach.domain.dashboard.DashboardSessionData;
import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.coaching.ProgramSessionData;
import com.torrodex.coach.domain.entities.coaching.TrainingData;
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionPreview;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import io.reactivex.Single;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalProgramSessionBundleInteractor {

    /**
     * TAG names the logger and also labels the error helper, so log lines and error reports share
     * one source name.
     */
    private final static String TAG = LocalProgramSessionBundleInteractor.class.getSimpleName();
    private static final Logger log = LoggerFactory.getLogger(TAG);

    private final UserProfileEntry userProfileEntry;
    private final ProgramGatewayApi programStorage;

    private final ProgramErrorHandlingHelper programErrorHandling;

    @Inject
    public LocalProgramSessionBundleInteractor(UserProfileEntry userProfileEntry,
                                               ProgramGatewayApi programStorage,
                                               ErrorClassifierApi errorClassifierApi) {
        this.userProfileEntry = userProfileEntry;
        this.programStorage = programStorage;
        // The error helper is built here rather than injected, so only the ErrorClassifierApi
        // comes from the scope.
        this.programErrorHandling = new ProgramErrorHandlingHelper(
                new ErrorHandlingHelper(TAG, errorClassifierApi)
        );
    }

    public Single<DashboardSessionData> retrieveData(String programModelId, String sessionModelId) {
        // zip subscribes to both sources and emits once both succeed. If either one errors, no
        // session data is built and the error goes to onErrorResumeNext. The two ids are formatted
        // into the message, so a failure reads as, for example, retrieveData(p1, s7).
        return Single
                .zip(
                        getUserName(),
                        getProgramData(programModelId, sessionModelId),
                        this::generateSessionData
                )
                .onErrorResumeNext(e -> programErrorHandling.localSingle(
                        e,
                        "retrieveData(%s, %s)",
                        programModelId, sessionModelId
                ));
    }

    private DashboardSessionData generateSessionData(String userName, ProgramSessionPreview sessionPreview) {
        ProgramSessionData sessionData = new ProgramSessionData(
                sessionPreview.getModelId(),
                sessionPreview.getSessionModelId(),
                sessionPreview.getProgramTitle()
        );

        // The second, sixth and seventh TrainingData arguments stay null because nothing from the
        // preview is put there. The preview's brand is used again below for the articles data.
        TrainingData trainingData = new TrainingData(
                sessionPreview.getBrand(),
                null,
                sessionPreview.getFinalCommentToken(),
                sessionPreview.getCoach(),
                sessionData,
                null,
                null);

        DashboardActivityArticlesData articlesData = new DashboardActivityArticlesData(
                sessionPreview.getTipsUrl(),
                sessionPreview.getBrand());

        return new DashboardSessionData(
                DashboardActivityType.PROGRAM_SESSION_LAST,
                userName,
                trainingData,
                articlesData
        );
    }

    private Single<String> getUserName() {
        // Only the first name of the current user is kept.
        return userProfileEntry
                .currentUser()
                .map(DCUser::getFirstName);
    }

    private Single<ProgramSessionPreview> getProgramData(String programModelId, String sessionModelId) {
        return programStorage.getProgramSessionPreview(programModelId, sessionModelId);
    }
}
