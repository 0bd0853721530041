package com.torrodex.coach.sportstrackingdata.config

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Carries the user key updates, the request key updates, and the refresh of the request key that a 401 starts.
 */
data class StdAccountUpdatesConfig(
    val userKeyFlowable: Flowable<String>,
    val requestKeyFlowable: Flowable<String>,
    val refreshToken: Completable
)
