/*
 * Maps one row of the coaching_commercial Room table: a photo string plus three description texts.
 * Column names are kept as constants in Column for the annotations and queries.
 */
package com.torrodex.coach.data.local.coaching.program

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DBCommercial.TABLE)
data class DBCommercial(
    @ColumnInfo(name = Column.PHOTO)
    var photo: String,

    @ColumnInfo(name = Column.DESCRIPTION)
    var description: String,

    @ColumnInfo(name = Column.COACH_DESCRIPTION)
    var coachDescription: String,

    @ColumnInfo(name = Column.IMAGE_DESCRIPTION)
    var imageDescription: String
) {

    /**
     * Stays null until Room assigns the generated key on insert. It takes no part in the data
     * class's equality or copy.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Column.ID)
    var index: Int? = null

    object Column {
        const val ID = "id"
        const val PHOTO = "photo"
        const val DESCRIPTION = "description"
        const val COACH_DESCRIPTION = "coach_description"
        const val IMAGE_DESCRIPTION = "image_description"
    }

    companion object {
        const val TABLE = "coaching_commercial"
    }
}
