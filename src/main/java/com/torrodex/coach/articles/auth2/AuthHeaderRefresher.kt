/*
 * Decides whether to fetch a new access token or reuse one that another caller already refreshed.
 * It does this by comparing the header a request used with the one AccessTokenHolder now holds.
 */
package com.torrodex.coach.articles.auth2

import com.torrodex.coach.articles.dcm.LogVerbosity
import com.torrodex.coach.articles.dcm.RefreshTokenException
import com.torrodex.coach.articles.logger.FilteredLogger

/**
 * Triggers the access token refresh if there is no access token yet or if the used one is still
 * the current one; returns the current token if it has been updated in the meantime.
 */
class AuthHeaderRefresher(
    private val accessTokenHolder: AccessTokenHolder,
    private val logger: FilteredLogger
) {

    /**
     * Synchronized so concurrent callers queue. The first one refreshes, and the refresh stores
     * the new header in the holder, so the others then find a different token and return it
     * without refreshing again.
     */
    @Synchronized
    fun getValidAccessToken(usedAccessToken: String?): String {
        logger.trace(
            "AuthHeaderRefresher",
            LogVerbosity.VERBOSE_WITH_SECURE_DATA,
            message = RetrieveNewTokenMessage(usedAccessToken)
        )
        val accessToken = accessTokenHolder.getAccessToken()

        // Example: used "Bearer a" while the holder has "Bearer b" returns "Bearer b". Used
        // "Bearer a" with holder "Bearer a", or either value null, triggers a refresh.
        if (accessToken == null || usedAccessToken == null || usedAccessToken == accessToken) {
            try {
                logger.trace(
                    "AuthHeaderRefresher",
                    LogVerbosity.VERBOSE_WITH_SECURE_DATA,
                    message = TokenRefreshStartedMessage
                )
                val refreshed = accessTokenHolder.refreshAccessToken().h()
                logger.trace(
                    "AuthHeaderRefresher",
                    LogVerbosity.VERBOSE_WITH_SECURE_DATA,
                    message = TokenRefreshedMessage(refreshed)
                )
                return refreshed
            } catch (e: Throwable) {
                // Any failure is logged and replaced by RefreshTokenException without the original
                // cause attached.
                logger.error("AuthHeaderRefresher", LogVerbosity.BASIC, e, TokenRefreshFailedMessage)
                throw RefreshTokenException()
            }
        } else {
            logger.trace(
                "AuthHeaderRefresher",
                LogVerbosity.VERBOSE_WITH_SECURE_DATA,
                message = TokenAlreadyUpdatedMessage
            )
            return accessToken
        }
    }

    companion object
}
