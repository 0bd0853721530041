package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.update.model.PopupUserResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UpdateAppGatewayApi {
    /**
     * The version is returned as a String, like the version in RateAppGatewayContract.
     */
    Single<String> checkPackageVersion();

    /**
     * The last answer to the update popup (NO_RESPONSE when none), the version refused with NO and
     * the time of the last LATER (-1 when none).
     */
    Single<PopupUserResponse> getUserResponse();
    Single<String> getUpdateDeclinedVersion();
    Single<Long> getUpdatePostponedTimestamp();

    Completable handleLaterResponse(long timestamp);

    Completable handleNoResponse(String declinedVersion);
}
