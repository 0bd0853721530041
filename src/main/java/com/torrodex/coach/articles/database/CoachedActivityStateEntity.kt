/*
 * Stores one step of a program session in DBCoachedActivityState, linked to its ProgramSession
 * through the composite key program_id plus session_id. Deleting the parent session row cascades
 * and removes its states, and the index on the same two columns serves both the cascade and
 * lookups by session. The events list is ignored by Room, so it is never written, it must be
 * filled after loading, and it is left out of equals, hashCode and toString. Equality rests on the
 * ten column values and skips the generated id.
 */
package com.torrodex.coach.articles.database

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.ForeignKey.NO_ACTION
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * onUpdate NO_ACTION means that changing a parent's program_id or session_id does not rewrite
 * these child rows.
 */
@Entity(tableName = "DBCoachedActivityState",
        foreignKeys = [ForeignKey(entity = ProgramSession::class,
                                  parentColumns = ["program_id", "session_id"],
                                  childColumns = ["program_id", "session_id"],
                                  onDelete = CASCADE,
                                  onUpdate = NO_ACTION)],
        indices = [Index("program_id", "session_id")])
class CoachedActivityStateEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Nullable
    var databaseId: Int? = null

    @ColumnInfo(name = "position")
    var position: Int

    @ColumnInfo(name = "metric")
    var metric: String

    @ColumnInfo(name = "length")
    var length: Int

    @ColumnInfo(name = "section_id")
    var sectionId: Int

    @ColumnInfo(name = "phase_id")
    var phaseId: Int

    @ColumnInfo(name = "sport_id")
    var sportId: Int

    /**
     * Nullable, so a state may have no target zone. equals treats two null zones as equal, and
     * hashCode counts a null zone as 0.
     */
    @ColumnInfo(name = "target_zone")
    var targetZone: TargetZone?

    @ColumnInfo(name = "program_id")
    var programId: String

    @ColumnInfo(name = "session_id")
    var sessionId: String

    @ColumnInfo(name = "title")
    var title: String

    /**
     * Not a column: Room skips it on insert, and after a load it stays as the empty default.
     */
    @Ignore
    var events: List<CoachingProgramEventEntity> = emptyList()

    constructor(position: Int,
                programId: String,
                sessionId: String,
                title: String,
                metric: String,
                length: Int,
                sectionId: Int,
                phaseId: Int,
                sportId: Int,
                targetZone: TargetZone?) {
        this.position = position
        this.programId = programId
        this.sessionId = sessionId
        this.title = title
        this.metric = metric
        this.length = length
        this.sectionId = sectionId
        this.phaseId = phaseId
        this.sportId = sportId
        this.targetZone = targetZone
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachedActivityStateEntity) return false

        if (position != other.position) return false
        if (programId != other.programId) return false
        if (sessionId != other.sessionId) return false
        if (title != other.title) return false
        if (metric != other.metric) return false
        if (length != other.length) return false
        if (sectionId != other.sectionId) return false
        if (phaseId != other.phaseId) return false
        if (sportId != other.sportId) return false
        return targetZone == other.targetZone
    }

    /**
     * Starts from position itself and adds each further field with the factor 31. Int fields go in
     * as raw values and strings through their hashCode, covering the same ten fields that equals
     * checks.
     */
    override fun hashCode(): Int {
        var result = position
        result = 31 * result + programId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + metric.hashCode()
        result = 31 * result + length
        result = 31 * result + sectionId
        result = 31 * result + phaseId
        result = 31 * result + sportId
        result = 31 * result + (targetZone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DBCoachedActivityState(position=" + this.position + ", programId=" + this.programId + ", sessionId=" + this.sessionId + ", title=" + this.title + ", metric=" + this.metric + ", length=" + this.length + ", sectionId=" + this.sectionId + ", phaseId=" + this.phaseId + ", sportId=" + this.sportId + ", targetZone=" + this.targetZone + ')'.toChar()
    }

    companion object

}
