/*
 * Pairs a URI with its retry count; with a maximum of 3, counts 0 to 2 still allow a retry.
 */
package com.torrodex.coach.articles.playback

import android.net.Uri

data class RetryState(
    val uri: Uri = Uri.EMPTY,
    val retryCount: Int = 0
) {
    fun isRetryAvailable(maxRetryCount: Int) = retryCount < maxRetryCount
}
