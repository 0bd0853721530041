package com.torrodex.coach.domain.entities.activity

/**
 * Steps of the countdown before an activity starts.
 */
enum class CountdownEventType {
    DISABLED,
    START,
    IN_PROGRESS,
    GO
}
