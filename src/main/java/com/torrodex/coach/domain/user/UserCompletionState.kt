package com.torrodex.coach.domain.user

/**
 * How far the current user has come: not signed in, signed in without onboarding, or done.
 */
enum class UserCompletionState {
    UNAUTHORIZED,
    ONBOARDING_IS_NOT_COMPLETED,
    FULLY_COMPLETED
}
