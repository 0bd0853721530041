/*
 * Keeps the current bearer header in one atomic slot that two sources write: handlers on the
 * update stream passed at construction, and refreshAccessToken. Readers get the header with its
 * "Bearer " prefix. They get null before any token arrives and after a Cleared update.
 */
package com.torrodex.coach.articles.auth2

import com.torrodex.coach.articles.dcm.AccessTokenUpdate
import com.torrodex.coach.articles.dcm.LogVerbosity
import io.reactivex.rxkotlin.Observables
import com.torrodex.coach.articles.logger.FilteredLogger
import io.reactivex.Single
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicReference

class AccessTokenHolder(
    accessTokenUpdates: Flowable<AccessTokenUpdate>,
    private val accessTokenRefreshTrigger: () -> Single<String>,
    private val logger: FilteredLogger
) {

    /**
     * Holds the full header value, never the bare token.
     */
    private val accessToken = AtomicReference<String?>(null)

    init {
        // Subscribes with error, completion and update handlers
        accessTokenUpdates.e(
            {
                logger.error("AccessTokenHolder", LogVerbosity.BASIC, it, AccessTokenUpdateFailedMessage)
            },
            {
                logger.warn("AccessTokenHolder", LogVerbosity.BASIC, message = AccessTokenFlowCompletedMessage)
            },
            {
                // Token "abc" is stored as "Bearer abc"; Cleared empties the slot so
                // hasAccessToken turns false.
                when (it) {
                    is AccessTokenUpdate.NewAccessToken -> accessToken.set(it.token.toBearerHeader())
                    is AccessTokenUpdate.Cleared -> accessToken.set(null)
                }
            }
        )
    }

    val hasAccessToken: Boolean
        get() = accessToken.get() != null

    fun getAccessToken(): String? = accessToken.get()

    /**
     * The trigger's token is prefixed, and the lambda passed to x writes that header into the
     * shared slot.
     */
    fun refreshAccessToken(): Single<String> =
        accessTokenRefreshTrigger()
            .L { it.toBearerHeader() }
            .x { accessToken.set(it) }

    private fun String.toBearerHeader() = "Bearer $this"

    companion object
}
