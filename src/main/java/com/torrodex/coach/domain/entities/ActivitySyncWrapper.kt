package com.torrodex.coach.domain.entities

/**
 * Progress (0 to 1) of the upload of an activity, with the server id once the activity is
 * uploaded, or the error that stopped it.
 */
data class ActivitySyncWrapper(
    val progress: Float,
    val stdActivityId: String,
    val error: Throwable?
) {

    /**
     * True until the server has given the activity its id.
     */
    val isNotUploaded: Boolean
        get() = stdActivityId == NOT_UPLOADED_ID

    companion object {
        /**
         * The id the synchronizer announces before the upload gives the real one.
         */
        const val NOT_UPLOADED_ID = "not uploaded yet"

        private const val FAILED_PROGRESS = -1f

        @JvmStatic
        fun progress(progress: Float, stdActivityId: String) = ActivitySyncWrapper(progress, stdActivityId, null)

        @JvmStatic
        fun error(error: Throwable) = ActivitySyncWrapper(FAILED_PROGRESS, NOT_UPLOADED_ID, error)
    }
}
