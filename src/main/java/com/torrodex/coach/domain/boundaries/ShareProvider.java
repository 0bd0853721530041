/*
 * Obtains a share token for an activity id as a Single.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Single;

public interface ShareProvider {

    Single<String> getShareToken(String activityId);
}
