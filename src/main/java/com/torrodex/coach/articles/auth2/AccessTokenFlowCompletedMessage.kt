/*
 * Log text used when the token update stream completes.
 */
package com.torrodex.coach.articles.auth2

internal object AccessTokenFlowCompletedMessage : () -> String {
    override fun invoke() = "accessTokenUpdates flowable has completed, this should never happen"
}
