/*
 * Bundles a stream of access-token updates with a function that, when called, returns a Single of
 * a refreshed token string.
 */
package com.torrodex.coach.articles.dcm

import io.reactivex.Single
import io.reactivex.Flowable

data class DcmAccountUpdatesConfig(
    val accessTokenUpdates: Flowable<AccessTokenUpdate>,
    val accessTokenRefreshTrigger: () -> Single<String>
)
