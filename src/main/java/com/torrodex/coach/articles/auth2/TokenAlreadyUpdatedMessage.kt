/*
 * Log text for reusing a token another caller already refreshed.
 */
package com.torrodex.coach.articles.auth2

internal object TokenAlreadyUpdatedMessage : () -> String {
    override fun invoke() = "Access token has already been updated, returning"
}
