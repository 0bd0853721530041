/*
 * Sync steps, each with a progress fraction; FAILED uses -1 outside that range.
 */
package com.torrodex.coach.data.distant

enum class SyncState(val progress: Float) {
    NONE(progress = 0.00f),
    STARTED(progress = 0.10f),
    SIMPLIFIED(progress = 0.40f),
    READY(progress = 0.50f),
    SENT(progress = 0.75f),
    SUCCEED(progress = 1.00f),
    FAILED(progress = -1.00f)
}
