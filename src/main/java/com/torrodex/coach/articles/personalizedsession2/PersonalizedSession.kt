/*
 * Room row for one training session, keyed by its creation time in milliseconds, with each step's
 * fields stored as prefixed columns of the same row.
 */
package com.torrodex.coach.articles.personalizedsession2

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only exercise is non-null; the other three steps may be absent.
 */
@Entity(tableName = "personalized_session")
data class PersonalizedSession(
        @PrimaryKey
        var creationDate: Long,
        var modificationDate: Long,
        var sportId: Int,
        var type: String,
        @Embedded(prefix = "warmup_")
        var warmup: PersonalizedSessionWarmup?,
        @Embedded(prefix = "exercise_")
        var exercise: PersonalizedSessionExercise,
        @Embedded(prefix = "repetition_")
        var repetition: PersonalizedSessionRepetition?,
        @Embedded(prefix = "recovery_")
        var recovery: PersonalizedSessionRecovery?
    ) {

    companion object
}
