/*
 * Result of an agreements step: whether they were accepted, plus any failure.
 */
package com.torrodex.coach.articles.onboarding6

data class AgreementsResultWrapper(
    val accepted: Boolean,
    val error: Throwable? = null,
)
