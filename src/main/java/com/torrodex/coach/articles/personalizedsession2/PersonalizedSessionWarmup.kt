package com.torrodex.coach.articles.personalizedsession2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored value of zero or less loads back as no warmup.
 */
@Entity(tableName = "warmup_step")
data class PersonalizedSessionWarmup(
        var metric: String,
        var value: Int) {

    @PrimaryKey(autoGenerate = true)
    var generatedId: Int? = null

    companion object
}
