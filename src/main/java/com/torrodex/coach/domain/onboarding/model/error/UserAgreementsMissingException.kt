package com.torrodex.coach.domain.onboarding.model.error

/**
 * Thrown when the user has no stored agreements yet.
 */
class UserAgreementsMissingException(message: String? = null) : Exception(message)
