package com.torrodex.coach.sportstrackingdata.config

import com.torrodex.coach.articles.s21.i

/**
 * Carries the user id updates, each a StdAccountValueState that is valid or invalid.
 */
data class StdAccountUpdatesConfig(
    val userIdUpdates: i<StdAccountValueState>
)
