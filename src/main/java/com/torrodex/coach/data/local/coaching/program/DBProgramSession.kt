/*
 * Stores one session of a coaching program as a row in coaching_program_sessions, tied to its
 * program only through the program_id text column. Author and other content are flattened in with
 * the author_ and other_content_ prefixes; estimates, sections and states are not stored and must
 * be attached separately.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = DBProgramSession.TABLE)
data class DBProgramSession(
    @PrimaryKey(autoGenerate = true)
    var index: Int,
    @ColumnInfo(name = Column.PROGRAM_ID)
    var programId: String,
    @ColumnInfo(name = Column.SESSION_ID)
    var sessionId: String,
    @ColumnInfo(name = Column.TITLE)
    var title: String,
    @ColumnInfo(name = Column.DESCRIPTION)
    var description: String,
    @ColumnInfo(name = Column.IMAGE_DESCRIPTION)
    var imageDescription: String,
    @ColumnInfo(name = Column.LANGUAGE)
    var language: String,
    @ColumnInfo(name = Column.BRAND_ID)
    var brandId: Int,
    @Embedded(prefix = Column.AUTHOR_PREFIX)
    var author: DBAuthor,
    @Embedded(prefix = Column.OTHER_CONTENT_PREFIX)
    var otherContent: DBOtherContent
) {
    /**
     * The three lists below stay empty on rows read from Room until the caller fills them.
     */
    @Ignore
    var estimates: List<DBEstimate> = listOf()

    @Ignore
    var sections: List<DBSection> = listOf()

    @Ignore
    var states: List<DBCoachedActivityState> = listOf()

    object Column {
        const val INDEX = "session_index"
        const val PROGRAM_ID = "program_id"
        const val SESSION_ID = "session_id"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val IMAGE_DESCRIPTION = "image_description"
        const val LANGUAGE = "language"
        const val BRAND_ID = "brand_id"

        const val AUTHOR_PREFIX = "author_"
        const val OTHER_CONTENT_PREFIX = "other_content_"
    }

    companion object {
        const val TABLE = "coaching_program_sessions"
    }
}
