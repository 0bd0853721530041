/*
 * Log text that includes the raw refreshed token value itself.
 */
package com.torrodex.coach.articles.auth2

internal class TokenRefreshedMessage(private val refreshedToken: String) : () -> String {
    override fun invoke() = "Access token has been refreshed($refreshedToken)"
}
