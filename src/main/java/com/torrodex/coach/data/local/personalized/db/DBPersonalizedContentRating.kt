/*
 * Defines the Room table of content ratings, one row per resource, holding a rating value and a
 * count.
 */
package com.torrodex.coach.data.local.personalized.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBPersonalizedContentRating.TABLE)
data class DBPersonalizedContentRating(
    @ColumnInfo(name = DBPersonalizedContentRating.Column.ID) val id: String,
    @PrimaryKey @ColumnInfo(name = DBPersonalizedContentRating.Column.RESOURCE_ID) val resourceId: String,
    @ColumnInfo(name = DBPersonalizedContentRating.Column.RATING) val rating: Double,
    @ColumnInfo(name = DBPersonalizedContentRating.Column.COUNT) val count: Long
) {
    companion object {
        const val TABLE = "personalized_content_rating"
    }

    object Column {
        const val ID = "id"
        const val RESOURCE_ID = "resource_id"
        const val RATING = "rating"
        const val COUNT = "count"
    }
}
