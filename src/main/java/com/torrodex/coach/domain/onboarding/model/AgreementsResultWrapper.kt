/*
 * Pairs whether agreements were accepted with an optional failure cause.
 */
package com.torrodex.coach.domain.onboarding.model

data class AgreementsResultWrapper(val accepted: Boolean, val error: Throwable? = null)
