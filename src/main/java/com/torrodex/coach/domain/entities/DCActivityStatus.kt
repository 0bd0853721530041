package com.torrodex.coach.domain.entities

/**
 * Life cycle of a recorded activity, from its creation to its synchronisation with the server.
 */
enum class DCActivityStatus {
    CREATED,
    STARTED,
    PAUSED,
    AUTOPAUSED,
    STOPPED,
    CANCELLED,
    CHANGED_LOCALLY,
    SYNCHRONIZED;

    companion object {
        /**
         * Finished activities whose local copy is newer than the server's: they are to be uploaded.
         */
        @JvmField
        val REQUIRES_SYNC: Set<DCActivityStatus> = setOf(STOPPED, CHANGED_LOCALLY)
    }
}
