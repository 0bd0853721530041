/*
 * Maps the coaching_other Room table, which holds pre-session and post-session message texts, plus
 * an article list that lives only in memory.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Table which store various aspects of coaching content.
 */
@Entity(tableName = DBOtherContent.TABLE)
data class DBOtherContent(
        @ColumnInfo(name = Column.PRE_SESSION)
        var preSessionMessage: String,

        @ColumnInfo(name = Column.POST_SESSION)
        var postSessionMessage: String
) {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Column.ID)
    var index: Long? = null

    @Ignore
    var articles: List<DBArticle> = emptyList()

    object Column {
        const val ID = "id"
        const val PRE_SESSION = "pre_session"
        const val POST_SESSION = "post_session"
    }

    companion object {
        const val TABLE = "coaching_other"
    }
}
