/*
 * Wraps the share gateway for coaching sharing. Share-token requests pass straight through. The
 * program-finish image is fetched in two steps: the gateway first resolves its URL, then downloads
 * the file from it. Only the image path sends failures through ErrorHandlingHelper, labelled with
 * this class's TAG and the call's ids.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ShareGateway;

import io.reactivex.Single;

import java.io.File;

import javax.inject.Inject;

public class ShareInteractor {

    private static final String TAG = "ShareInteractor";

    private final ShareGateway shareGateway;

    private final ErrorHandlingHelper errorHandling;

    @Inject
    public ShareInteractor(ShareGateway shareGateway, ErrorClassifierApi errorClassifier) {
        this.shareGateway = shareGateway;
        // The helper is built here rather than injected, pairing TAG with the injected error
        // classifier.
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    /**
     * Get a share token
     * @param coachingSessionId Coaching session Id
     */
    public Single<String> getShareToken(String coachingSessionId) {
        // No error handling is added on this path, so gateway failures reach the caller unchanged.
        return shareGateway.getShareToken(coachingSessionId);
    }

    /**
     * Get Program finish image
     * @param programId Coaching program id
     */
    public Single<File> getProgramFinishImageFile(String userId, String programId, String sessionId, Integer size ) {
        return shareGateway.getFinishProgramImageUrl(userId, programId, sessionId, size)
                .flatMap(imageUrl -> shareGateway.getFinishProgramImage(imageUrl))
                .onErrorResumeNext(throwable -> errorHandling.resumeSingle(
                        throwable,
                        "getProgramFinishImageFile(%s, %s, %s)",
                        userId,
                        programId,
                        sessionId
                ));
    }
}
