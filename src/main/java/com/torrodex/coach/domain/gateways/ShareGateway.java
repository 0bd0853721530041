package com.torrodex.coach.domain.gateways;

import io.reactivex.Single;

import java.io.File;

/**
 * getShareToken gives the token passed to getFinishProgramImageUrl, whose result
 * getFinishProgramImage takes.
 */
public interface ShareGateway {

    /**
     * Returns sharable program finish image
     */
    Single<File> getFinishProgramImage(String imageUrl);

    /**
     * Returns a share token for the given id
     */
    Single<String> getShareToken(String programId);

    /**
     * Returns the url of the program finish image
     */
    Single<String> getFinishProgramImageUrl(String token, String lang, String units, int finalSessionId);

}
