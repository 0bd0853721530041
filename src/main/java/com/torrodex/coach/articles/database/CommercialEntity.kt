/*
 * Maps a DBCommercial row that holds four strings (photo, description, coach description and image
 * description), with an id Room generates on insert. Only the content fields decide equality and
 * the hash, so two inserts of the same text give distinct rows that still compare equal in memory.
 */
package com.torrodex.coach.articles.database

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DBCommercial")
class CommercialEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Nullable
    var databaseId: Int? = null

    @ColumnInfo(name = "photo")
    var photo: String

    @ColumnInfo(name = "description")
    var description: String

    @ColumnInfo(name = "coach_description")
    var coachDescription: String

    @ColumnInfo(name = "image_description")
    var imageDescription: String

    constructor(photo: String,
                description: String,
                coachDescription: String,
                imageDescription: String) {
        this.photo = photo
        this.description = description
        this.coachDescription = coachDescription
        this.imageDescription = imageDescription
    }

    /**
     * All four strings must match. databaseId is ignored here, just as it is in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommercialEntity) return false

        if (photo != other.photo) return false
        if (description != other.description) return false
        if (coachDescription != other.coachDescription) return false
        return imageDescription == other.imageDescription
    }

    override fun hashCode(): Int {
        var result = photo.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + coachDescription.hashCode()
        result = 31 * result + imageDescription.hashCode()
        return result
    }

    /**
     * Prints the table name as its label and leaves out the id.
     */
    override fun toString(): String {
        return "DBCommercial(photo=" + this.photo + ", description=" + this.description + ", coachDescription=" + this.coachDescription + ", imageDescription=" + this.imageDescription + ')'.toChar()
    }

    companion object

}
