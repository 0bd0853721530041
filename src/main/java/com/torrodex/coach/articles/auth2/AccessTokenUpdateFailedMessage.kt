/*
 * Log text for an error raised by the token update stream.
 */
package com.torrodex.coach.articles.auth2

internal object AccessTokenUpdateFailedMessage : () -> String {
    override fun invoke() = "accessTokenUpdates failed"
}
