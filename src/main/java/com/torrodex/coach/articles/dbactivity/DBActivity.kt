/*
 * Holds one stored activity as mutable fields and exposes it through the DCActivity interface,
 * mostly through derived getters. Null lists and notes become empty values, the best practice time
 * falls back to the start time, and sport is built from either an id or a name. Measure and
 * segment lists are empty here, so hasMeasures, hasSegments and the measure part of hasLaps only
 * become true in a subclass that overrides them. Equality and hashing use these derived views, not
 * the raw fields.
 */
package com.torrodex.coach.articles.dbactivity

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCSegment
import com.torrodex.coach.articles.activitysync.ValueTriple
import com.torrodex.coach.domain.Metric
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.util.Objects

open class DBActivity : DCActivity {

    /**
     * Must be assigned before id, equals, hashCode or toString is called, since each of them reads
     * it.
     */
    lateinit var cId: String

    override var position: Int = 0
    var displayName: String = ""
    var startTime: DateTime? = null
    var cBestPracticeTime: DateTime? = null
    var state: DCActivityStatus = DCActivityStatus.CREATED

    var hasLocations: Boolean = false
    override var hasDistance: Boolean = false
    var hasCadence: Boolean = false
    var hasLapData: Boolean = false

    override var heartRate: Int? = null
    override var measures: DCMeasureBundle? = null
    var title: String? = null
    var notes: String? = null
    var categories: List<String>? = null
    var labels: List<String>? = null
    var sportName: String? = null
    var sportVariant: String? = null
    var sportId: String? = null

    var manual: Boolean = false
    var hasServerId: Boolean = false
    var source: String? = null

    override val status: DCActivityStatus
        get() = state

    override val hasMeasures: Boolean
        get() = measureList.isNotEmpty()

    override val isManual: Boolean
        get() = manual

    open override val measureList: List<DCMeasureBundle>
        get() = emptyList()

    override val activityTitle: String?
        get() = title

    // Falls back to the start time when no best practice time is stored
    override val bestPracticeCopy: DateTime
        get() = DateTime(cBestPracticeTime ?: startTime)

    override val id: String
        get() = cId

    override val name: String
        get() = displayName

    /**
     * sportId wins when both are set, and then sportName and sportVariant are ignored; with
     * neither set the result is null.
     */
    override val sport: ValueTriple?
        get() = when {
            sportId != null -> ValueTriple(sportId!!)
            sportName != null -> ValueTriple(sportName!!, sportVariant)
            else -> null
        }

    override val segmentList: List<DCSegment>
        get() = emptyList()

    override val hasSegments: Boolean
        get() = segmentList.isNotEmpty()

    override val activitySource: String?
        get() = source

    override val categoryList: List<String>
        get() = categories ?: emptyList()

    /**
     * Joda treats a null instant as the current time, so with both cBestPracticeTime and startTime
     * null this returns now, and localBestPractice and bestPracticeDate inherit that.
     */
    override val bestPracticeTime: DateTime
        get() = DateTime(cBestPracticeTime ?: startTime)

    override val localBestPractice: LocalDateTime
        get() = bestPracticeTime.toLocalDateTime()

    override val bestPracticeDate: LocalDate
        get() = bestPracticeTime.toLocalDate()

    override val serverIdPresent: Boolean
        get() = hasServerId

    override val lapDataPresent: Boolean
        get() = hasLapData

    /**
     * True from the stored flag alone, or when any measure bundle carries Metric.LAP; in this
     * class measureList is empty, so only the flag counts.
     */
    override val hasLaps: Boolean
        get() = hasLapData ||
                measureList.any { it.hasMetric(Metric.LAP) }

    /**
     * As with the best practice getters, a null startTime yields the current time here.
     */
    override val startTimeCopy: DateTime
        get() = DateTime(startTime)

    override val notesOrEmpty: String
        get() = notes ?: ""

    override val labelList: List<String>
        get() = labels ?: emptyList()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is DBActivity -> false
            else -> {
                // Compares derived views, so notes null and notes "" are equal, as are null and
                // empty categories or labels, while hasLocations and hasCadence are not compared
                // at all. The times are wrapped in let so that two activities without a start time
                // compare as null, not as two readings of the current clock that would rarely
                // match.
                position == other.position &&
                        hasMeasures == other.hasMeasures &&
                        hasSegments == other.hasSegments &&
                        hasDistance == other.hasDistance &&
                        hasLaps == other.hasLaps &&
                        isManual == other.isManual &&
                        serverIdPresent == other.serverIdPresent &&
                        id == other.id &&
                        segmentList == other.segmentList &&
                        measureList == other.measureList &&
                        categoryList == other.categoryList &&
                        name == other.name &&
                        activityTitle == other.activityTitle &&
                        startTime?.let { startTimeCopy } == other.startTime?.let { other.startTimeCopy } &&
                        (cBestPracticeTime ?: startTime)?.let { bestPracticeCopy } ==
                        (other.cBestPracticeTime ?: other.startTime)?.let { other.bestPracticeCopy } &&
                        notesOrEmpty == other.notesOrEmpty &&
                        labelList == other.labelList &&
                        status == other.status &&
                        measures == other.measures &&
                        sport == other.sport &&
                        activitySource == other.activitySource &&
                        heartRate == other.heartRate
            }
        }
    }

    /**
     * Hashes the same twenty-two values that equals compares, with the same null guards on the
     * times, so equal activities hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            position,
            hasMeasures,
            hasSegments,
            hasDistance,
            hasLaps,
            isManual,
            serverIdPresent,
            id,
            segmentList,
            measureList,
            categoryList,
            name,
            activityTitle,
            startTime?.let { startTimeCopy },
            (cBestPracticeTime ?: startTime)?.let { bestPracticeCopy },
            notesOrEmpty,
            labelList,
            status,
            measures,
            sport,
            activitySource,
            heartRate
        )
    }

    /**
     * Prints only the id, the segment and measure counts and the server flag; trimMargin strips
     * everything up to each leading bar.
     */
    override fun toString(): String {
        return """|DBActivity(
              |   cId='$cId',
              |   segmentsSize = ${segmentList.size},
              |   measuresSize = ${measureList.size},
              |   hasServerId = $serverIdPresent
              |)
    """.trimMargin()
    }

    companion object
}
