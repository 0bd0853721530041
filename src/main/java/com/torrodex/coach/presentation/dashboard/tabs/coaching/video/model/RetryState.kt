/*
 * Pairs a URI with its retry count; allowsRetry holds while the count is below the maximum, so
 * count 2 with max 3 allows one more try.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video.model

import android.net.Uri

internal data class RetryState(
    val uri: Uri = Uri.EMPTY,
    val retryCount: Int = 0
) {
    fun allowsRetry(maxRetryCount: Int) = retryCount < maxRetryCount
}
