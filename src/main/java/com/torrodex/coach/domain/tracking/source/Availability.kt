package com.torrodex.coach.domain.tracking.source

/**
 * Carried by ResultState; forAvailability pairs every value with DISCONNECTED.
 */
enum class Availability {
    /**
     * No error happened while computing the source availability.
     * Actually, this does not guarantee that the source is available
     */
    AVAILABLE,

    /**
     * While checking the source availability, an error happened that makes the source unavailable
     */
    NOT_AVAILABLE,

    /**
     * The source is not available because some authorization are missing
     */
    NO_PERMISSION
}
