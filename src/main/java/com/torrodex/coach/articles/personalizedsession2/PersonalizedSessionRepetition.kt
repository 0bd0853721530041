/*
 * Repetition step of a session, embedded under repetition_ columns, with a metric name, repetition
 * count and rest.
 */
package com.torrodex.coach.articles.personalizedsession2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "repetition_step")
data class PersonalizedSessionRepetition(
        var metric: String,
        var repetitionCount: Int,
        var rest: Int) {

    @PrimaryKey(autoGenerate = true)
    var generatedId: Int? = null

    companion object
}
