/*
 * Describes a processing failure by its raw throwable, its category and an optional place; each
 * category carries a critical flag.
 */
package com.torrodex.coach.domain.activity.processing.model

data class ActivityProcessorError(val rawError: Throwable, val type: Type, val place: String?) {

    enum class Type(val critical: Boolean) {
        NOTIFICATIONS(false),
        AUTOPAUSE(false),
        INITIALIZATION(true),
        TRACKER(true),
        STORAGE(true),
        UNEXPECTED(true)
    }
}
