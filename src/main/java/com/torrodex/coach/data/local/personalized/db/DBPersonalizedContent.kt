/*
 * Defines the Room table of personalized content items, keyed by a string id; the companion and
 * Column constants feed the annotations, so each table and column name is written once and shared
 * with queries.
 */
package com.torrodex.coach.data.local.personalized.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType

@Entity(tableName = DBPersonalizedContent.TABLE)
data class DBPersonalizedContent(
    @PrimaryKey @ColumnInfo(name = DBPersonalizedContent.Column.ID) val id: String,
    @ColumnInfo(name = DBPersonalizedContent.Column.BRAND) val brandId: Int,
    @ColumnInfo(name = DBPersonalizedContent.Column.TITLE) val title: String,
    @ColumnInfo(name = DBPersonalizedContent.Column.IMAGE) val image: String,
    @ColumnInfo(name = DBPersonalizedContent.Column.PRIORITY) val priority: Long,
    @ColumnInfo(name = DBPersonalizedContent.Column.CACHE_NAME) val cacheName: DC24CacheEntry,
    @ColumnInfo(name = DBPersonalizedContent.Column.TYPE) val type: DCPersonalizedContentType
) {
    companion object {
        const val TABLE = "personalized_content"
    }

    /**
     * The property is cacheName, but its column is cache_entry; SQL must use the column name.
     */
    object Column {
        const val ID = "id"
        const val BRAND = "brand"
        const val TITLE = "title"
        const val IMAGE = "image"
        const val PRIORITY = "priority"
        const val CACHE_NAME = "cache_entry"
        const val TYPE = "type"
    }
}
