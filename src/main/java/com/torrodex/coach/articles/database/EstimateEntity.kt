/*
 * Records one value per metric for a position within a program session, in DBEstimate. Each row
 * points to its ProgramSession through program_id and session_id, and deleting that session
 * cascades to its estimates. The index on those two columns backs the foreign key. The primary key
 * is not autoGenerate, and the constructor leaves it null. Equality and hashing cover the five
 * content fields only.
 */
package com.torrodex.coach.articles.database

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.ForeignKey.NO_ACTION
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "DBEstimate",
        foreignKeys = [ForeignKey(entity = ProgramSession::class,
                                  parentColumns = ["program_id", "session_id"],
                                  childColumns = ["program_id", "session_id"],
                                  onDelete = CASCADE,
                                  onUpdate = NO_ACTION)],
        indices = [Index("program_id", "session_id")])
class EstimateEntity {

    @PrimaryKey
    @ColumnInfo(name = "_id")
    @Nullable
    var databaseId: Int? = null

    /**
     * The column is named session_position while the property is named sectionPosition, so raw SQL
     * queries must use the column name.
     */
    @ColumnInfo(name = "session_position")
    var sectionPosition: Int

    @ColumnInfo(name = "metric")
    var metric: String

    @ColumnInfo(name = "value")
    var value: Int

    @ColumnInfo(name = "program_id")
    var programId: String

    @ColumnInfo(name = "session_id")
    var sessionId: String

    constructor(programId: String,
                sessionId: String,
                sectionPosition: Int,
                metric: String,
                value: Int) {
        this.programId = programId
        this.sessionId = sessionId
        this.sectionPosition = sectionPosition
        this.metric = metric
        this.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EstimateEntity) return false

        if (programId != other.programId) return false
        if (sessionId != other.sessionId) return false
        if (sectionPosition != other.sectionPosition) return false
        if (metric != other.metric) return false
        return value == other.value
    }

    /**
     * value is added last with no multiplier. For example, two estimates that differ only in
     * value, 10 versus 11, end with hashes exactly 1 apart.
     */
    override fun hashCode(): Int {
        var result = programId.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + sectionPosition
        result = 31 * result + metric.hashCode()
        result = 31 * result + value
        return result
    }

    override fun toString(): String {
        return "DBEstimate(programId=" + this.programId + ", sessionId=" + this.sessionId + ", sectionPosition=" + this.sectionPosition + ", metric=" + this.metric + ", value=" + this.value + ')'.toChar()
    }

    companion object

}
