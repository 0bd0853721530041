package com.torrodex.coach.domain.boundaries;

import io.reactivex.Single;

public interface UpdateAppGatewayApi {
    /**
     * The version is returned as a String, like the version in RateAppGatewayContract.
     */
    Single<String> checkPackageVersion();
}
