package com.torrodex.coach.domain.entities.texts

/**
 * Titles of the phases of a personalized session, and the message told near the end of the warm-up.
 * exerciseActionTitle is a format taking the exercise index and its repetition.
 */
data class PersonalizedSessionStrings(
        val warmUpTitle: String,
        val warmUpEndMessage: String,
        val exerciseActionTitle: String,
        val exerciseRestTitle: String,
        val repetitionRestTitle: String,
        val recoveryTitle: String
) {
    val warmUp: String get() = warmUpTitle
    val endOfWarmUp: String get() = warmUpEndMessage
    val exerciseAction: String get() = exerciseActionTitle
    val exerciseRest: String get() = exerciseRestTitle
    val exerciseRepetitionRest: String get() = repetitionRestTitle
    val recovery: String get() = recoveryTitle
}
