package com.torrodex.coach.domain.error.onboarding

/**
 * Retry data of a failed agreements submission: a mandatory agreement is missing, or the server failed.
 */
enum class ProceedAgreementsRetryType {
    VALIDATION,
    SERVER_ERROR
}
