/*
 * Holds one coaching event of a session in DBCoachingProgramEvent: a milestone, an event type and
 * a value, tagged with the state position, section, program id and session id it belongs to.
 * Unlike the state and estimate tables, this table declares no foreign key, so no cascade removes
 * these rows when a session is deleted. equals and hashCode compare the seven content fields and
 * skip databaseId.
 */
package com.torrodex.coach.articles.database

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DBCoachingProgramEvent")
class CoachingProgramEventEntity {

    /**
     * This key has no autoGenerate flag, unlike the ids of DBArticle or DBCoach. The constructor
     * never sets it, so it stays null unless it is assigned before insert.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    @Nullable
    var databaseId: Int? = null

    @ColumnInfo(name = "statePosition")
    var statePosition: Int

    @ColumnInfo(name = "milestone")
    var milestone: Double

    @ColumnInfo(name = "eventType")
    var eventType: String

    @ColumnInfo(name = "value")
    var value: String

    @ColumnInfo(name = "section_id")
    var sectionId: Int

    @ColumnInfo(name = "program_id")
    var programId: String

    @ColumnInfo(name = "session_id")
    var sessionId: String

    constructor(statePosition: Int,
                programId: String,
                sessionId: String,
                milestone: Double,
                eventType: String,
                value: String,
                sectionId: Int) {
        this.statePosition = statePosition
        this.programId = programId
        this.sessionId = sessionId
        this.milestone = milestone
        this.eventType = eventType
        this.value = value
        this.sectionId = sectionId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachingProgramEventEntity) return false

        if (statePosition != other.statePosition) return false
        if (programId != other.programId) return false
        if (sessionId != other.sessionId) return false
        // Compares the Double milestone with compareTo rather than ==, and hashCode hashes the
        // same Double value.
        if (milestone.compareTo(other.milestone) != 0) return false
        if (eventType != other.eventType) return false
        if (value != other.value) return false
        return sectionId == other.sectionId
    }

    override fun hashCode(): Int {
        var result = statePosition
        result = 31 * result + programId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + milestone.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + sectionId
        return result
    }

    override fun toString(): String {
        return "DBCoachingProgramEvent(statePosition=" + this.statePosition + ", programId=" + this.programId + ", sessionId=" + this.sessionId + ", milestone=" + this.milestone + ", eventType=" + this.eventType + ", value=" + this.value + ", sectionId=" + this.sectionId + ')'.toChar()
    }

    companion object

}
