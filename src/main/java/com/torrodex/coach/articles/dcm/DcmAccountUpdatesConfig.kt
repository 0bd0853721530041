package com.torrodex.coach.articles.dcm

import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

/**
 * Pairs the source of access token updates with a callback that requests a refresh.
 */
internal data class DcmAccountUpdatesConfig(
    val accessTokenUpdates: i<AccessTokenUpdate>,
    val accessTokenRefreshTrigger: () -> b0<String>
)
