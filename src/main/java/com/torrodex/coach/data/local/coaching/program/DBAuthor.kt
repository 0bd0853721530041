package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBAuthor.TABLE)
data class DBAuthor(

    @ColumnInfo(
        name = Column.NAME,
    )
    var name: String,

    @ColumnInfo(
        name = Column.URL,
    )
    var url: String,
) {

    /**
     * Stays null until Room assigns a key on insert. The constructor never takes it, so equals and
     * copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(
        name = Column.ID,
    )
    var index: Int? = null

    companion object {
        const val TABLE = "coaching_author"
    }

    internal object Column {
        const val ID = "id"
        const val NAME = "name"
        const val URL = "url"
    }
}
