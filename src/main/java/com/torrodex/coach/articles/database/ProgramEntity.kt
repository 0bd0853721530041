/*
 * Describes a whole coaching program in DBProgram, keyed by a program_id string that the caller
 * supplies rather than one that is generated. The coach, author, commercial, other content and
 * calendar are each held as a whole object in a single column, and the sessions list is ignored by
 * Room and filled separately. equals and hashCode compare every column field and hand off to the
 * nested objects' own methods. The coach, commercial, other-content and calendar methods skip
 * their database ids and ignored lists, so two programs whose coaches differ only in generated id
 * still compare equal.
 */
package com.torrodex.coach.articles.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.content2.ItemStatus

@Entity(tableName = "DBProgram")
class ProgramEntity {

    /**
     * Not autoGenerate: each program must be built with its own id. A second insert with the same
     * programId conflicts with the existing row, and the outcome depends on the insert's conflict
     * strategy.
     */
    @PrimaryKey
    @ColumnInfo(name = "program_id")
    var programId: String

    @ColumnInfo(name = "title")
    var title: String

    @ColumnInfo(name = "frequency")
    var frequency: Int

    @ColumnInfo(name = "brand")
    var coachingBrand: SportType

    /**
     * CoachEntity and the other entity-typed fields below are not SQLite column types, so Room
     * needs a type converter to store each of them.
     */
    @ColumnInfo(name = "coach")
    var coach: CoachEntity

    @ColumnInfo(name = "author")
    var author: Author

    @ColumnInfo(name = "commercial_id")
    var commercial: CommercialEntity

    @ColumnInfo(name = "other_content_id")
    var otherContent: OtherContentEntity

    @ColumnInfo(name = "calendar_id")
    var calendar: ProgramCalendarEntity

    @ColumnInfo(name = "language")
    var language: String

    @ColumnInfo(name = "level")
    var level: Int

    /**
     * A null sportId counts as 0 in hashCode, and two null sportIds are equal in equals.
     */
    @ColumnInfo(name = "sport_id")
    var sportId: Int? = null

    @ColumnInfo(name = "state")
    var state: ItemStatus

    /**
     * Defaults to empty. Room leaves it empty on load because it is not a column.
     */
    @Ignore
    var sections: List<ProgramSession> = emptyList()

    constructor(programId: String,
                title: String,
                frequency: Int,
                coachingBrand: SportType,
                coach: CoachEntity,
                author: Author,
                commercial: CommercialEntity,
                otherContent: OtherContentEntity,
                calendar: ProgramCalendarEntity,
                language: String,
                level: Int,
                sportId: Int?,
                state: ItemStatus) {
        this.programId = programId
        this.title = title
        this.frequency = frequency
        this.coachingBrand = coachingBrand
        this.coach = coach
        this.author = author
        this.commercial = commercial
        this.otherContent = otherContent
        this.calendar = calendar
        this.language = language
        this.level = level
        this.sportId = sportId
        this.state = state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramEntity) return false

        if (programId != other.programId) return false
        if (title != other.title) return false
        if (frequency != other.frequency) return false
        if (coachingBrand != other.coachingBrand) return false
        if (coach != other.coach) return false
        if (author != other.author) return false
        if (commercial != other.commercial) return false
        if (otherContent != other.otherContent) return false
        if (calendar != other.calendar) return false
        if (language != other.language) return false
        if (level != other.level) return false
        if (sportId != other.sportId) return false
        return state == other.state
    }

    override fun hashCode(): Int {
        var result = programId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + frequency
        result = 31 * result + coachingBrand.hashCode()
        result = 31 * result + coach.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + commercial.hashCode()
        result = 31 * result + otherContent.hashCode()
        result = 31 * result + calendar.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + level
        result = 31 * result + (sportId?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        // Nests the toString output of the coach, commercial, other content and calendar, which
        // label themselves with their own table names.
        return "DBProgram(programId=" + this.programId + ", title=" + this.title + ", frequency=" + this.frequency + ", coachingBrand=" + this.coachingBrand + ", coach=" + this.coach + ", author=" + this.author + ", commercial=" + this.commercial + ", otherContent=" + this.otherContent + ", calendar=" + this.calendar + ", language=" + this.language + ", level=" + this.level + ", sportId=" + this.sportId + ", state=" + this.state + ')'.toChar()
    }

    companion object

}
