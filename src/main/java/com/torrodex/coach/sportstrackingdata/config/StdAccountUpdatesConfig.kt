package com.torrodex.coach.sportstrackingdata.config

import io.reactivex.Flowable

/**
 * Carries the user id updates, each a StdAccountValueState that is valid or invalid.
 */
data class StdAccountUpdatesConfig(
    val userIdUpdates: Flowable<StdAccountValueState>
)
