/*
 * Room entity for one simple session history row in simple_activity, indexed on date for the
 * date-ordered reads.
 */
package com.torrodex.coach.articles.historydb

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "simple_activity",
    indices = [Index("date")]
)
data class DBSimpleSessionActivityHistoryItem(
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
