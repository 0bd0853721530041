package com.torrodex.coach.domain.entities.coaching.personalized

import com.torrodex.coach.domain.coaching.DCBrand
import org.joda.time.DateTime

/**
 * A session the user builds: an optional warm-up, the exercise, its repetitions and the recovery.
 */
data class PersonalizedSession(
        val creationDate: DateTime,
        val modificationDate: DateTime,
        val brand: DCBrand,
        val type: PersonalizedSessionType,
        val warmup: PersonalizedSessionWarmup?,
        val exercise: PersonalizedSessionExercise,
        val repetition: PersonalizedSessionRepetition?,
        val recovery: PersonalizedSessionRecovery?
) {
    /**
     * The creation date in ISO form, which the session store parses back to find the session.
     */
    val id: String get() = creationDate.toString()
}
