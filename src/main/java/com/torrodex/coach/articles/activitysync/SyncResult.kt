package com.torrodex.coach.articles.activitysync

/**
 * Every result exposes a syncState; Success and Failure fix theirs to SUCCEED and FAILED, while
 * Progress may carry any state.
 */
sealed interface SyncResult {

    /**
     * Represents current progress of the activity sync process.
     */
    data class Progress(override val syncState: SyncState2) : SyncResult

    /**
     * Represents activity sync success result.
     *
     * @property stdActivityId an ID of the synced activity.
     * @property userSessionId an ID of the user session of the activity.
     */
    data class Success(val stdActivityId: String, val userSessionId: String?) : SyncResult {
        /**
         * Not a constructor property, so it takes no part in data-class equals, hashCode or copy.
         */
        override val syncState: SyncState2
            get() = SyncState2.SUCCEED
    }

    /**
     * Represents activity sync failed result.
     *
     * @property error an error caused by sync fail.
     */
    data class Failure(val error: Throwable) : SyncResult {
        override val syncState: SyncState2
            get() = SyncState2.FAILED
    }

    /**
     * Represents a current state of the sync process.
     */
    val syncState: SyncState2
}
