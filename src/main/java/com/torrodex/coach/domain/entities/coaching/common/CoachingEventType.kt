package com.torrodex.coach.domain.entities.coaching.common

/**
 * What a coaching event shows. Stored by name.
 */
enum class CoachingEventType {
    EMPTY,
    TEXT,
    IMAGE,
    VIDEO
}
