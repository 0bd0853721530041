package com.torrodex.coach.domain.entities.coaching.program.plan

/**
 * Progress of one session of a program plan.
 */
enum class ProgramSessionStatus {
    NOT_DONE,
    DONE,
    SKIPPED
}
