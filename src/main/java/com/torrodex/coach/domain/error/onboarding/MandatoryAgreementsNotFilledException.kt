package com.torrodex.coach.domain.error.onboarding

/**
 * Thrown when the agreements are sent while a mandatory one is not accepted.
 */
class MandatoryAgreementsNotFilledException(message: String? = null) : Exception(message)
