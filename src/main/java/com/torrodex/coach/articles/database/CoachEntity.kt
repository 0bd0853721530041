/*
 * Maps one row of the DBCoach table: a coach with a coachId, two name parts, a photo, a
 * description and a SportType brand, plus an id that Room generates on insert. equals and hashCode
 * cover the six content fields and skip the generated id, so a loaded row matches a freshly built
 * coach with the same data.
 */
package com.torrodex.coach.articles.database

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrodex.coach.articles.availability.SportType

@Entity(tableName = "DBCoach")
class CoachEntity {

    /**
     * Starts as null, so Room treats the object as a new row and assigns an id when it is
     * inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Nullable
    var databaseId: Int? = null

    @ColumnInfo(name = "coach_id")
    var coachId: String

    @ColumnInfo(name = "first_name")
    var firstName: String

    @ColumnInfo(name = "second_name")
    var secondName: String

    @ColumnInfo(name = "photo")
    var photo: String

    @ColumnInfo(name = "description")
    var description: String

    /**
     * brand is the only field that is not a string, and it still takes part in equals and
     * hashCode, so two coaches that differ only in brand are distinct.
     */
    @ColumnInfo(name = "brand")
    var brand: SportType

    constructor(coachId: String,
                firstName: String,
                secondName: String,
                photo: String,
                description: String,
                brand: SportType) {
        this.coachId = coachId
        this.firstName = firstName
        this.secondName = secondName
        this.photo = photo
        this.description = description
        this.brand = brand
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachEntity) return false

        if (coachId != other.coachId) return false
        if (firstName != other.firstName) return false
        if (secondName != other.secondName) return false
        if (photo != other.photo) return false
        if (description != other.description) return false
        return brand == other.brand
    }

    /**
     * Uses the same six fields as equals, in the same order, so equal coaches always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = coachId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + secondName.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + brand.hashCode()
        return result
    }

    override fun toString(): String {
        return "DBCoach(coachId=" + this.coachId + ", firstName=" + this.firstName + ", secondName=" + this.secondName + ", photo=" + this.photo + ", description=" + this.description + ", brand=" + this.brand + ')'.toChar()
    }

    companion object

}
