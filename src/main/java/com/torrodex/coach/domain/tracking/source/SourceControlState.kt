package com.torrodex.coach.domain.tracking.source

/**
 * Any value other than STOPPED keeps a WorkerSource worker active.
 */
enum class SourceControlState {
    /**
     * Values provided by this source are used.
     */
    STARTED,

    /**
     * Values provided by this source are available, but not used anymore.
     */
    PAUSED,

    /**
     * Values provided by this source are not useful anymore, everything is stopped.
     */
    STOPPED
}
