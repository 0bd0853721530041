/*
 * Log text for a failed access token refresh request.
 */
package com.torrodex.coach.articles.auth2

internal object TokenRefreshFailedMessage : () -> String {
    override fun invoke() = "Refresh access token request failed"
}
