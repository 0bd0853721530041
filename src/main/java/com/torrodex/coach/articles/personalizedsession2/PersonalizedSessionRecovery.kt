/*
 * Recovery step of a session, embedded under recovery_ columns, with a metric name and a single
 * value.
 */
package com.torrodex.coach.articles.personalizedsession2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recovery_step")
data class PersonalizedSessionRecovery(
        var metric: String,
        var value: Int) {

    @PrimaryKey(autoGenerate = true)
    var generatedId: Int? = null

    companion object
}
