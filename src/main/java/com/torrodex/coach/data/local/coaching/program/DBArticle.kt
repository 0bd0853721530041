/*
 * Room entity that stores one article row, tagged with the program and session it belongs to. The
 * nested Column object supplies every column name, so the annotations and any queries share one
 * spelling.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBArticle.TABLE)
data class DBArticle(
    @ColumnInfo(name = Column.PROGRAM_ID)
    var programId: String,

    @ColumnInfo(name = Column.SESSION_ID)
    var sessionId: String,

    @ColumnInfo(name = Column.TOKEN)
    var token: String,

    @ColumnInfo(name = Column.TITLE)
    var title: String,

    @ColumnInfo(name = Column.URL)
    var url: String,

    @ColumnInfo(name = Column.PHOTO)
    var photo: String,
) {

    /**
     * Stays null on construction so that Room generates the key on insert. Because it is declared
     * in the body, data-class equality and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Column.ID)
    var index: Int? = null

    companion object {
        const val TABLE = "coaching_program_session_articles"
    }

    object Column {
        const val ID = "id"
        const val PROGRAM_ID = "program_id"
        const val SESSION_ID = "session_id"
        const val TOKEN = "token"
        const val TITLE = "title"
        const val URL = "url"
        const val PHOTO = "photo"
    }
}
