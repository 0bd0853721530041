/*
 * Holds four texts told by the vocal feedback; each short property returns its matching
 * constructor value unchanged, so both names give the same string.
 */
package com.torrodex.coach.domain.entities.texts

/**
 * Texts told by the vocal feedback.
 */
data class VocalFeedbackStrings(
        val goText: String,
        val heartRateTooHigh: String,
        val sessionEndMessage: String,
        val autoCompleteMessage: String
) {
    val go: String get() = goText
    val hrOverMax: String get() = heartRateTooHigh
    val coachingEnd: String get() = sessionEndMessage
    val coachingEndAutocomplete: String get() = autoCompleteMessage
}
