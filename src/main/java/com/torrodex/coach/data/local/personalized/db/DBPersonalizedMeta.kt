/*
 * Room row recording when each personalized cache entry was last updated; the entry itself is the
 * primary key, so the table holds at most one timestamp per DC24CacheEntry value.
 */
package com.torrodex.coach.data.local.personalized.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.torrodex.coach.data.local.Converters
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry
import org.joda.time.DateTime

@Entity(tableName = DBPersonalizedMeta.TABLE)
@TypeConverters(Converters::class)
data class DBPersonalizedMeta(
    @PrimaryKey
    @ColumnInfo(name = Column.NAME)
    val id: DC24CacheEntry,
    @ColumnInfo(name = Column.UPDATED)
    val updated: DateTime
) {

    object Column {
        const val NAME = "name"
        const val UPDATED = "updated"
    }

    companion object {
        const val TABLE = "personalized_content_meta"
    }

}
