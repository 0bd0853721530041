/*
 * Room entity for one personalized session history row in personalized_activity, indexed on date
 * for the date-ordered reads.
 */
package com.torrodex.coach.articles.historydb

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "personalized_activity",
    indices = [Index("date")]
)
data class DBPersonalizedSessionHistoryItem(
    val simpleSessionId: String,
    val date: Long,
    val progress: Double,
    val activityId: String
) {

    /**
     * Left null so Room generates the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int? = null

    companion object
}
