/*
 * Log text marking the start of an access token refresh.
 */
package com.torrodex.coach.articles.auth2

internal object TokenRefreshStartedMessage : () -> String {
    override fun invoke() = "Access token refresh started"
}
