/*
 * Exercise step of a session, embedded into its row under exercise_ columns; metric holds a Metric
 * name written by the repository.
 */
package com.torrodex.coach.articles.personalizedsession2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exercise_step")
data class PersonalizedSessionExercise(
        var metric: String,
        var action: Int,
        var rest: Int,
        var repetition: Int) {

    @PrimaryKey(autoGenerate = true)
    var generatedId: Int? = null

    companion object
}
