package com.torrodex.coach.domain.entities.coaching.personalized

/**
 * The kinds of session the user builds themselves.
 */
enum class PersonalizedSessionType {
    INTERVAL_TRAINING
}
