package com.torrodex.coach.domain.entities

/**
 * The mail service's answer for one recipient of a question sent to a coach.
 */
data class QuestionSentResult(val email: String?, val status: String?, val rejectReason: String?, val id: String?)
